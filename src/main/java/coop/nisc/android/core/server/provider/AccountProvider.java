package coop.nisc.android.core.server.provider;

import coop.nisc.android.core.pojo.account.Account;
import coop.nisc.android.core.pojo.two_factor_auth.AuthenticationRequest;
import coop.nisc.android.core.pojo.usage.BidgelyEligibleAccountInfo;
import coop.nisc.android.core.server.response.DataProviderException;
import coop.nisc.android.core.server.response.LoginResponse;
import coop.nisc.android.core.server.response.OAuthLoginResponse;

import java.util.List;
import java.util.Set;

/**
 * The cloud API's account calls.
 */
public interface AccountProvider {

    /**
     * Trades an issued token for a new one.
     *
     * @return the new token and its expiration
     * @throws DataProviderException when the token is refused or the cloud API can't be reached
     */
    OAuthLoginResponse oAuthRefreshToken(String token) throws DataProviderException;

    /**
     * @return the login's status; a refused login is a status, not an exception
     * @throws DataProviderException when the cloud API can't be reached
     */
    LoginResponse basicAuthLogin(AuthenticationRequest authenticationRequest) throws DataProviderException;

    /**
     * @return a token and its expiration for the user
     * @throws DataProviderException when the login is refused or the cloud API can't be reached
     */
    OAuthLoginResponse oAuthLogin(String username, String password, String twoFactorCode,
                                  boolean rememberTwoFactor) throws DataProviderException;

    /**
     * @return the accounts of the primary user that may use the Bidgely integration
     */
    Set<BidgelyEligibleAccountInfo> bidgelyEligibleAccountInfo(String primaryUsername) throws DataProviderException;

    /**
     * @return the signed-in user's accounts with their service locations, meters, service points
     * and meter base ids
     * @throws DataProviderException when the call is refused or the cloud API can't be reached
     */
    List<Account> getAccounts() throws DataProviderException;
}
