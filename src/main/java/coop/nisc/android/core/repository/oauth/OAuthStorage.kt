/*
 * Keeps the OAuth access token, its expiration and the full login response as JSON in provider
 * SharedPreferences, which are looked up through the injector on every call. OAuthRepository reads
 * the token and expiration to decide when to refresh, then saves a fresh response through
 * setOAuthData or wipes all three keys through clearOAuthData.
 */
package coop.nisc.android.core.repository.oauth

import android.content.SharedPreferences

import com.google.gson.Gson

import coop.nisc.android.core.dependencyinjection.SmartHubToothpick
import coop.nisc.android.core.preference.ProviderPreferenceKeys
import coop.nisc.android.core.server.response.OAuthLoginResponse

/*
    Storage for access/refresh token.

    Contains raw values as a cached source of truth for the token details.
 */
object OAuthStorage {

    val gson = Gson()

    fun getProviderPreferences() = SmartHubToothpick.getInjector().getInstance(SharedPreferences::class.java)

    fun getOAuthToken() = getProviderPreferences().getString(ProviderPreferenceKeys.OAUTH_TOKEN, null)

    /**
     * A missing key yields the default -1, which takeIf turns into null; OAuthRepository treats
     * null as needing a new token.
     */
    fun getOAuthTokenExpiration() =
        getProviderPreferences().getLong(ProviderPreferenceKeys.OAUTH_TOKEN_EXPIRATION, -1L).takeIf { it >= 0 }

    fun getOAuthData(): OAuthLoginResponse? {
        val loginResponseJson =
            getProviderPreferences().getString(ProviderPreferenceKeys.OAUTH_LOGIN_RESPONSE_JSON, null)

        return if (loginResponseJson != null) {
            // Gson rebuilds the whole response from the JSON saved in setOAuthData, so
            // OAuthRepository can copy old username fields into a refreshed response.
            gson.fromJson(loginResponseJson, OAuthLoginResponse::class.java)
        } else {
            null
        }
    }

    /**
     * Persists OAuth information in application provider preferences
     *
     */
    fun setOAuthData(oAuthLoginResponse: OAuthLoginResponse) {
        val loginResponseJson = gson.toJson(oAuthLoginResponse)

        // All three keys go in one editor, so they are written together; apply updates memory at
        // once and writes to disk in the background.
        getProviderPreferences().edit()
            .putString(ProviderPreferenceKeys.OAUTH_TOKEN, oAuthLoginResponse.authorizationToken)
            .putLong(ProviderPreferenceKeys.OAUTH_TOKEN_EXPIRATION, oAuthLoginResponse.expiration)
            .putString(ProviderPreferenceKeys.OAUTH_LOGIN_RESPONSE_JSON, loginResponseJson)
            .apply()
    }

    /**
     * Removes OAuth information in application provider preferences
     *
     */
    fun clearOAuthData() {
        // Removes the same three keys that setOAuthData writes, so after this getOAuthToken
        // returns null and the expiration reads as null.
        getProviderPreferences().edit()
            .remove(ProviderPreferenceKeys.OAUTH_TOKEN)
            .remove(ProviderPreferenceKeys.OAUTH_TOKEN_EXPIRATION)
            .remove(ProviderPreferenceKeys.OAUTH_LOGIN_RESPONSE_JSON)
            .apply()
    }
}
