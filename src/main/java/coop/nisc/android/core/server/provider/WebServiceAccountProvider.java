package coop.nisc.android.core.server.provider;

import coop.nisc.android.core.annotation.Secured;
import coop.nisc.android.core.pojo.account.Account;
import coop.nisc.android.core.server.RestClient;
import coop.nisc.android.core.server.response.DataProviderException;
import coop.nisc.android.core.server.response.OAuthLoginResponse;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * The {@link AccountProvider} calling the cloud API through the basic REST client, and through
 * the secured one for the signed-in user's calls.
 */
public class WebServiceAccountProvider implements AccountProvider {

    private final RestClient restClient;
    /**
     * Asked on each call, as the secured client carries the token stored at the time; a provider
     * also breaks the cycle through the token refresh, which uses this class.
     */
    private final Provider<RestClient> securedRestClient;

    @Inject
    public WebServiceAccountProvider(final RestClient restClient, @Secured final Provider<RestClient> securedRestClient) {
        this.restClient = restClient;
        this.securedRestClient = securedRestClient;
    }

    @Override
    public OAuthLoginResponse oAuthRefreshToken(final String token) throws DataProviderException {
        return restClient.post("oauth/refresh",
                Collections.singletonMap("authorizationToken", token), OAuthLoginResponse.class);
    }

    @Override
    public List<Account> getAccounts() throws DataProviderException {
        return Arrays.asList(securedRestClient.get().get("accounts", Account[].class));
    }
}
