package coop.nisc.android.core.util

import android.content.SharedPreferences
import coop.nisc.android.core.ServiceProviderContext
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
        val user = preferences.getString("user", null)
        val password = UtilCrypto.secureDecrypt(
            preferences.getString("password", null),
            UtilAuth.generateKeyPassword(user, serviceProviderContext.currentDomain),
            preferences.getString("passwordSalt", null)
        )
        return Credentials.basic(user.orEmpty(), password.orEmpty())
    }
}
