package coop.nisc.android.core.util

import android.content.SharedPreferences
import coop.nisc.android.core.ServiceProviderContext
import coop.nisc.android.core.preference.ProviderPreferenceKeys
import okhttp3.Credentials

/**
 * Authentication helpers; the secured REST client providers (Kotlin and Java) call them.
 */
object UtilAuth2 {

    /**
     * The basic auth header of the stored user and password. The password is stored encrypted
     * with the key of that user on the current domain.
     */
    @JvmStatic
    fun getBasicAuthHeaderValue(
        preferences: SharedPreferences,
        serviceProviderContext: ServiceProviderContext
    ): String {
        val user = preferences.getString(ProviderPreferenceKeys.USER_AUTH_KEY, null)
        val password = UtilCrypto.secureDecrypt(
            preferences.getString(ProviderPreferenceKeys.PASSWORD_KEY, null),
            UtilAuth.generateKeyPassword(user, serviceProviderContext.currentDomain),
            preferences.getString(ProviderPreferenceKeys.PASSWORD_SALT_KEY, null)
        )
        return Credentials.basic(user.orEmpty(), password.orEmpty())
    }
}
