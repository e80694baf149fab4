package coop.nisc.android.core.server.provider;

import coop.nisc.android.core.pojo.account.Account;
import coop.nisc.android.core.server.response.DataProviderException;
import coop.nisc.android.core.server.response.OAuthLoginResponse;

import java.util.List;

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
     * @return the signed-in user's accounts with their service locations, meters, service points
     * and meter base ids
     * @throws DataProviderException when the call is refused or the cloud API can't be reached
     */
    List<Account> getAccounts() throws DataProviderException;
}
