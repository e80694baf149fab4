package coop.nisc.android.core.server.provider;

import coop.nisc.android.core.server.RestClient;
import coop.nisc.android.core.server.response.DataProviderException;
import coop.nisc.android.core.server.response.OAuthLoginResponse;

import java.util.Collections;

import javax.inject.Inject;

/**
 * The {@link AccountProvider} calling the cloud API through the basic REST client.
 */
public class WebServiceAccountProvider implements AccountProvider {

    private final RestClient restClient;

    @Inject
    public WebServiceAccountProvider(final RestClient restClient) {
        this.restClient = restClient;
    }

    @Override
    public OAuthLoginResponse oAuthRefreshToken(final String token) throws DataProviderException {
        return restClient.post("oauth/refresh",
                Collections.singletonMap("authorizationToken", token), OAuthLoginResponse.class);
    }
}
