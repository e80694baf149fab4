package coop.nisc.android.core.repository.oauth

import coop.nisc.android.core.preference.ProviderPreferenceKeys

/*
    Storage for the OAuth login response the web views sign in with (the one made without
    remembering two-factor authentication).
 */
object ShwaWebViewOauthTokenStorage {

    fun setLoginResponseJson(loginResponseJson: String) {
        OAuthStorage.getProviderPreferences().edit().putString(ProviderPreferenceKeys.WEB_OAUTH_LOGIN_RESPONSE_JSON, loginResponseJson).apply()
    }

    fun clear() {
        OAuthStorage.getProviderPreferences().edit().remove(ProviderPreferenceKeys.WEB_OAUTH_LOGIN_RESPONSE_JSON).apply()
    }
}
