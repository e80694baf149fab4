/*
 * Sends the account calls to the cloud API and maps each JSON reply onto a response type. Login,
 * OAuth login and token refresh post through the one basic client held for the object's life,
 * while Bidgely eligibility and the account list go through clients fetched from their providers
 * at call time. The three injected clients are the only state, and each method is a single request
 * whose DataProviderException passes straight to the caller.
 */
package coop.nisc.android.core.server.provider;

import android.net.Uri;

import coop.nisc.android.core.annotation.Secured;
import coop.nisc.android.core.annotation.SecuredBasicAuth;
import coop.nisc.android.core.pojo.account.Account;
import coop.nisc.android.core.pojo.two_factor_auth.AuthenticationRequest;
import coop.nisc.android.core.pojo.usage.BidgelyEligibleAccountInfo;
import coop.nisc.android.core.server.RestClient;
import coop.nisc.android.core.server.response.DataProviderException;
import coop.nisc.android.core.server.response.LoginResponse;
import coop.nisc.android.core.server.response.OAuthLoginResponse;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * The {@link AccountProvider} calling the cloud API: logins and the token refresh through the basic
 * REST client, the user's data through the secured ones.
 */
public class WebServiceAccountProvider implements AccountProvider {

    /**
     * Taken once at construction; it serves the login and refresh posts, which carry their
     * credentials or token in the request body.
     */
    private final RestClient restClient;
    /**
     * Asked for a client on each call, so that it carries the credentials stored by then.
     */
    private final Provider<RestClient> securedBasicAuthRestClientProvider;
    /**
     * The same for the token-signed client; being asked late, it also breaks the cycle through the
     * token refresh, which uses this class.
     */
    private final Provider<RestClient> securedRestClientProvider;

    /**
     * The providers are only stored here and not called, so no secured client is built during
     * injection.
     */
    @Inject
    public WebServiceAccountProvider(final RestClient restClient,
                                     @SecuredBasicAuth final Provider<RestClient> securedBasicAuthRestClientProvider,
                                     @Secured final Provider<RestClient> securedRestClientProvider) {
        this.restClient = restClient;
        this.securedBasicAuthRestClientProvider = securedBasicAuthRestClientProvider;
        this.securedRestClientProvider = securedRestClientProvider;
    }

    @Override
    public OAuthLoginResponse oAuthRefreshToken(final String token) throws DataProviderException {
        // The one-entry map becomes the body {"authorizationToken": token}.
        return restClient.post("oauth/refresh",
                Collections.singletonMap("authorizationToken", token), OAuthLoginResponse.class);
    }

    @Override
    public LoginResponse basicAuthLogin(final AuthenticationRequest authenticationRequest) throws DataProviderException {
        return restClient.post("login", authenticationRequest, LoginResponse.class);
    }

    @Override
    public OAuthLoginResponse oAuthLogin(final String username, final String password, final String twoFactorCode,
                                         final boolean rememberTwoFactor) throws DataProviderException {
        // The four keys become the JSON body; rememberTwoFactor is autoboxed to a Boolean before
        // it goes in.
        final Map<String, Object> body = new HashMap<>();
        body.put("username", username);
        body.put("password", password);
        body.put("twoFactorCode", twoFactorCode);
        body.put("rememberTwoFactor", rememberTwoFactor);
        return restClient.post("oauth/login", body, OAuthLoginResponse.class);
    }

    @Override
    public Set<BidgelyEligibleAccountInfo> bidgelyEligibleAccountInfo(final String primaryUsername) throws DataProviderException {
        // Uri.encode percent-escapes the username so it cannot break the query, e.g. "a&b" is sent
        // as "a%26b". The LinkedHashSet drops entries that are equal and keeps the server's order
        // for the rest.
        return new LinkedHashSet<>(Arrays.asList(securedBasicAuthRestClientProvider.get().get(
                "bidgely/eligibility?primaryUsername=" + Uri.encode(primaryUsername), BidgelyEligibleAccountInfo[].class)));
    }

    @Override
    public List<Account> getAccounts() throws DataProviderException {
        // Arrays.asList returns a fixed-size list backed by the array, so callers can set elements
        // but not add or remove them.
        return Arrays.asList(securedRestClientProvider.get().get("accounts", Account[].class));
    }
}
