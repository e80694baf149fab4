/*
 * Each get() computes a basic auth header value from the provider preferences and the service
 * provider context. It then builds a RestClient on a copy of the shared OkHttpClient that sets
 * that header on every request.
 */
package coop.nisc.android.core.dependencyinjection.provider;

import android.app.Application;

import com.google.gson.Gson;

import coop.nisc.android.core.ServiceProviderContext;
import coop.nisc.android.core.preference.PreferenceManager;
import coop.nisc.android.core.server.RestClient;
import coop.nisc.android.core.util.UtilAuth2;

import javax.inject.Inject;
import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * A REST client whose requests carry basic auth with the stored user and password, as they are
 * when get() runs.
 */
public class SecuredBasicAuthRestClientProvider implements Provider<RestClient> {

    private final Application application;
    private final OkHttpClient httpClient;
    private final Gson gson;
    private final PreferenceManager preferenceManager;
    private final ServiceProviderContext serviceProviderContext;

    @Inject
    public SecuredBasicAuthRestClientProvider(final Application application, final OkHttpClient httpClient,
                                              final Gson gson, final PreferenceManager preferenceManager,
                                              final ServiceProviderContext serviceProviderContext) {
        this.application = application;
        this.httpClient = httpClient;
        this.gson = gson;
        this.preferenceManager = preferenceManager;
        this.serviceProviderContext = serviceProviderContext;
    }

    @Override
    public RestClient get() {
        // The header value is computed once per get(), so a client built before the stored
        // credentials change keeps sending the old ones; a fresh client needs another get().
        final String authHeaderValue = UtilAuth2.getBasicAuthHeaderValue(
                preferenceManager.getProviderPreferences(), serviceProviderContext);
        // newBuilder keeps the shared client's settings and connection pool but adds the
        // interceptor only to this copy; as a network interceptor, header() replaces any
        // Authorization header already on each request that goes out over the network.
        return new RestClient(application, httpClient.newBuilder().addNetworkInterceptor(chain ->
                chain.proceed(chain.request().newBuilder().header("Authorization", authHeaderValue).build())
        ).build(), gson, preferenceManager);
    }
}
