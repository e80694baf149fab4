package coop.nisc.android.core.repository.oauth

import android.content.SharedPreferences

import com.google.gson.Gson

import coop.nisc.android.core.dependencyinjection.SmartHubToothpick
import coop.nisc.android.core.server.response.OAuthLoginResponse

/*
    Storage for access/refresh token.

    Contains raw values as a cached source of truth for the token details.
 */
object OAuthStorage {

    val gson = Gson()

    /**
     * Preferences are looked up through the injector on every call, not cached here.
     */
    fun getProviderPreferences() = SmartHubToothpick.getInjector().getInstance(SharedPreferences::class.java)

    fun getOAuthToken() = getProviderPreferences().getString("oauthToken", null)

    /**
     * The -1 default marks "absent". Any negative value reads as null, which forces a refresh.
     */
    fun getOAuthTokenExpiration() =
        getProviderPreferences().getLong("oauthTokenExpiration", -1L).takeIf { it >= 0 }

    /**
     * Returns null when no JSON has been stored.
     */
    fun getOAuthData(): OAuthLoginResponse? {
        val loginResponseJson =
            getProviderPreferences().getString("oauthLoginResponseJson", null)

        return if (loginResponseJson != null) {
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

        // All three keys go through one editor, so they change together. apply() writes to disk
        // asynchronously, but later reads see the new values at once.
        getProviderPreferences().edit()
            .putString("oauthToken", oAuthLoginResponse.authorizationToken)
            .putLong("oauthTokenExpiration", oAuthLoginResponse.expiration)
            .putString("oauthLoginResponseJson", loginResponseJson)
            .apply()
    }

    /**
     * Removes OAuth information in application provider preferences
     *
     */
    fun clearOAuthData() {
        // Removes the same three keys together. After this, getOAuthToken returns null and
        // refreshes are skipped.
        getProviderPreferences().edit()
            .remove("oauthToken")
            .remove("oauthTokenExpiration")
            .remove("oauthLoginResponseJson")
            .apply()
    }
}
