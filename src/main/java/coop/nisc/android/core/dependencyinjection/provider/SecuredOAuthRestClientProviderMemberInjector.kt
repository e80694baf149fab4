/*
 * Fills every @Inject field of SecuredOAuthRestClientProvider from a Toothpick scope, looking each
 * one up by its class. It has to run before get() is called, since reading any lateinit field that
 * was never set throws UninitializedPropertyAccessException. The RestClient looked up here is the
 * fallback client that get() returns when no OAuth token exists.
 */
package coop.nisc.android.core.dependencyinjection.provider

import android.app.Application
import com.google.gson.Gson
import coop.nisc.android.core.ServiceProviderContext
import coop.nisc.android.core.preference.PreferenceManager
import coop.nisc.android.core.repository.oauth.OAuthRepository
import coop.nisc.android.core.server.RestClient
import okhttp3.OkHttpClient
import toothpick.MemberInjector
import toothpick.Scope

// Toothpick locates member injectors by this generated class name.
class `SecuredOAuthRestClientProvider$$MemberInjector` :
    MemberInjector<SecuredOAuthRestClientProvider> {
    override fun inject(target: SecuredOAuthRestClientProvider, scope: Scope) {
        target.app = scope.getInstance(Application::class.java)
        target.preferenceManager = scope.getInstance(PreferenceManager::class.java)
        target.basicRestClient = scope.getInstance(RestClient::class.java)
        target.serviceProviderContext = scope.getInstance(ServiceProviderContext::class.java)
        target.httpClient = scope.getInstance(OkHttpClient::class.java)
        target.oAuthDataSource = scope.getInstance(OAuthRepository::class.java)
        target.gson = scope.getInstance(Gson::class.java)
    }
}
