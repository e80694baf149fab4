package coop.nisc.android.core.server.provider;

import android.net.Uri;

import coop.nisc.android.core.annotation.SecuredBasicAuth;
import coop.nisc.android.core.server.RestClient;
import coop.nisc.android.core.server.response.DataProviderException;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * The {@link NetMeterProvider} that DefaultModule binds. A client is asked for on each call, so
 * that it carries the credentials stored by then.
 */
public class WebServiceNetMeterProvider implements NetMeterProvider {

    private final Provider<RestClient> restClientProvider;

    @Inject
    public WebServiceNetMeterProvider(@SecuredBasicAuth final Provider<RestClient> restClientProvider) {
        this.restClientProvider = restClientProvider;
    }

    @Override
    public String[] getNetMeters(final String username) throws DataProviderException {
        return restClientProvider.get().get("netmeters?username=" + Uri.encode(username), String[].class);
    }
}
