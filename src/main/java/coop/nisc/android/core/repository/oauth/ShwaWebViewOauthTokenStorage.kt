package coop.nisc.android.core.repository.oauth

import android.content.SharedPreferences

import coop.nisc.android.core.dependencyinjection.SmartHubToothpick

/*
    Storage for the OAuth login response the web views sign in with (the one made without
    remembering two-factor authentication).
 */
object ShwaWebViewOauthTokenStorage {

    private fun getProviderPreferences() = SmartHubToothpick.getInjector().getInstance(SharedPreferences::class.java)

    fun setLoginResponseJson(loginResponseJson: String) {
        getProviderPreferences().edit().putString("webOauthLoginResponseJson", loginResponseJson).apply()
    }

    fun clear() {
        getProviderPreferences().edit().remove("webOauthLoginResponseJson").apply()
    }
}
