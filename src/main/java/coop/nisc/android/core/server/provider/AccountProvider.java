package coop.nisc.android.core.server.provider;

import coop.nisc.android.core.server.response.DataProviderException;
import coop.nisc.android.core.server.response.OAuthLoginResponse;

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
}
