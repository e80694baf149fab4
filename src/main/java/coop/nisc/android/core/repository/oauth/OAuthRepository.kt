package coop.nisc.android.core.repository.oauth

import coop.nisc.android.core.server.provider.AccountProvider
import coop.nisc.android.core.server.response.DataProviderException
import coop.nisc.android.core.server.response.OAuthLoginResponse
import coop.nisc.android.core.util.UtilDate

import javax.inject.Inject

/**
 * Repository for OAuth related API calls and storage
 */
class OAuthRepository @Inject constructor(private val oAuthProvider: AccountProvider) {
    /**
     * Fetches the oauth token stored in current SharedPreferences, unless it is expired or expiring soon. Then makes a call to get a new
     * one, and stores it.
     */
    // Synchronized because things can get weird if multiple requests come at once.
    @Throws(DataProviderException::class)
    fun getOAuthToken(): String? {
        // The lock lives in the companion object, so every instance shares it. Only one caller at
        // a time checks the expiry and refreshes, so concurrent callers don't each send a refresh
        // with the same token.
        synchronized(oAuthTokenLock) {
            if (isNewTokenNeeded()) {
                updateToken()
            }
        }
        // This read happens outside the lock. It is null if no token was ever stored, or if a
        // failed refresh cleared storage.
        return OAuthStorage.getOAuthToken()
    }

    /*
        If we're close to the expiration date, we update it to be safe.
     */
    private fun isNewTokenNeeded(): Boolean =
        getTokenExpirationMillis()?.let { it <= System.currentTimeMillis() + TWENTY_SECONDS_IN_MILLIS } ?: true

    /**
     * The expiration is stored in seconds and converted to millis so it can be compared with
     * currentTimeMillis. A missing expiration counts as needing a refresh.
     */
    private fun getTokenExpirationMillis() =
        OAuthStorage.getOAuthTokenExpiration()?.let { UtilDate.secondsToMilliseconds(it) }

    /*
        Uses the stored token to get a new token. If we don't have this, there's not really anything to do. Not all responses have all
        the fields, so I manually stuff in the missing ones.
     */
    @Throws(DataProviderException::class)
    private fun updateToken() {
        // With no stored token nothing is refreshed and storage is left untouched. A null refresh
        // result clears all three stored values. A successful one replaces them.
        OAuthStorage.getOAuthToken()?.let { token ->
            refreshOAuthToken(token)
                    ?.apply { addMissingFields(this) }
                    ?.let { OAuthStorage.setOAuthData(it) }
                    ?: OAuthStorage.clearOAuthData()
        }
    }

    /*
        Handles the connectivity issues when refreshing the token.
     */
    @Throws(DataProviderException::class)
    private fun refreshOAuthToken(token: String): OAuthLoginResponse? =
        try {
            oAuthProvider.oAuthRefreshToken(token)
        } catch (e: DataProviderException) {
            // Connectivity errors are rethrown so stored data survives an offline attempt. Any
            // other provider error becomes null, which clears storage.
            if (isConnectivityIssueCode(e.resultCode)) {
                // propagate connectivity issue
                throw e
            } else {
                null
            }
        }

    /*
        Not all OAuth responses have all of the fields from the login response. Some are only missing one or two. So use the existing data
        for interface compliance.
     */
    private fun addMissingFields(oAuthResponse: OAuthLoginResponse) {
        // This fills blanks only when earlier data exists. It must run before setOAuthData,
        // because the new JSON replaces the old one.
        OAuthStorage.getOAuthData()?.let { oldData ->
            if (oAuthResponse.username.isNullOrEmpty()) {
                oAuthResponse.username = oldData.username
            }
            if (oAuthResponse.primaryUsername.isNullOrEmpty()) {
                oAuthResponse.primaryUsername = oldData.primaryUsername
            }
        }
    }

    companion object {
        private val oAuthTokenLock = Object()
        /**
         * A 20,000 ms margin. For example, an expiration of 1,000 s (1,000,000 ms) triggers a
         * refresh once now reaches 980,000 ms.
         */
        private const val TWENTY_SECONDS_IN_MILLIS = 20 * 1000
    }
}
