package coop.nisc.android.core.server.provider;

import android.net.Uri;

import com.google.gson.JsonObject;

import coop.nisc.android.core.annotation.SecuredBasicAuth;
import coop.nisc.android.core.server.RestClient;
import coop.nisc.android.core.server.response.DataProviderException;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * The {@link UserProfileProvider} that DefaultModule binds. A client is asked for on each call, so
 * that it carries the credentials stored by then.
 */
public class WebServiceUserProfileProvider implements UserProfileProvider {

    private final Provider<RestClient> restClientProvider;

    @Inject
    public WebServiceUserProfileProvider(@SecuredBasicAuth final Provider<RestClient> restClientProvider) {
        this.restClientProvider = restClientProvider;
    }

    @Override
    public JsonObject getUserProfile(final String email) throws DataProviderException {
        return restClientProvider.get().get("user/profile?email=" + Uri.encode(email), JsonObject.class);
    }

    @Override
    public String[] getUserPermissions() throws DataProviderException {
        return restClientProvider.get().get("user/permissions", String[].class);
    }
}
