/*
 * Builds the RestClient handed out by dependency injection, one that adds an Authorization header
 * to every network request. get() first stores the registered email under the user auth key in
 * provider preferences when that key is missing. It then picks the header: Basic credentials in
 * admin mode, otherwise a Bearer OAuth token. The header value is read once per get() call and
 * captured by an OkHttp network interceptor on a copy of the shared client. If no token exists,
 * the IllegalStateException is logged and the injected unsecured client is returned instead.
 */
package coop.nisc.android.core.dependencyinjection.provider

import android.app.Application
import android.content.SharedPreferences
import com.google.gson.Gson
import coop.nisc.android.core.ServiceProviderContext
import coop.nisc.android.core.dependencyinjection.module.DefaultModule
import coop.nisc.android.core.extensions.preferences.getRegisteredEmail
import coop.nisc.android.core.log.impl.Logger
import coop.nisc.android.core.preference.PreferenceManager
import coop.nisc.android.core.preference.ProviderPreferenceKeys
import coop.nisc.android.core.repository.oauth.OAuthRepository
import coop.nisc.android.core.server.RestClient
import coop.nisc.android.core.util.UtilAuth
import coop.nisc.android.core.util.UtilAuth2
import javax.inject.Inject
import javax.inject.Provider
import okhttp3.OkHttpClient

/**
 * Custom provider to provide a Rest Client with authorization header.
 */
class SecuredOAuthRestClientProvider : Provider<RestClient> {

    @Inject
    lateinit var app: Application

    @Inject
    lateinit var preferenceManager: PreferenceManager

    @Inject
    lateinit var basicRestClient: RestClient

    @Inject
    lateinit var serviceProviderContext: ServiceProviderContext

    @Inject
    lateinit var httpClient: OkHttpClient

    @Inject
    lateinit var oAuthDataSource: OAuthRepository

    @Inject
    lateinit var gson: Gson

    override fun get(): RestClient {

        val sharedPreferences = preferenceManager.providerPreferences
        // An existing stored value is left untouched; only a missing key is filled in.
        if (sharedPreferences.getString(ProviderPreferenceKeys.USER_AUTH_KEY, null) == null) {
            sharedPreferences.edit()
                .putString(ProviderPreferenceKeys.USER_AUTH_KEY, sharedPreferences.getRegisteredEmail()).apply()
        }

        return try {
            val authHeaderValue = sharedPreferences.getAuthHeaderValue()
            RestClient(
                app,
                httpClient.newBuilder().addNetworkInterceptor { chain ->
                    chain.proceed(
                        chain.request().newBuilder().header("Authorization", authHeaderValue).build()
                    )
                }.build(), gson, preferenceManager
            )
        } catch (e: IllegalStateException) {
            // Reached when getOauthHeaderValue finds no token, so the caller still gets a client,
            // one that adds no Authorization header.
            Logger.e(DefaultModule::class.java, e.message)
            basicRestClient
        }
    }

    @Throws(IllegalStateException::class)
    private fun SharedPreferences.getAuthHeaderValue(): String {
        return if (!UtilAuth.isAdminMode(this)) getOauthHeaderValue() else UtilAuth2.getBasicAuthHeaderValue(
            this, serviceProviderContext
        )
    }

    private fun getOauthHeaderValue(): String {
        val token = oAuthDataSource.getOAuthToken()
            ?: throw IllegalStateException("OAuth token is not available for creating secured Rest client")
        return "Bearer $token"
    }
}
