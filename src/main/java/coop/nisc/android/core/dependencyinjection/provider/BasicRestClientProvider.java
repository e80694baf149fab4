/*
 * Builds a RestClient from the injected application, HTTP client, Gson and preference manager,
 * adding no interceptor to the client, unlike SecuredBasicAuthRestClientProvider.
 */
package coop.nisc.android.core.dependencyinjection.provider;

import android.app.Application;

import com.google.gson.Gson;

import coop.nisc.android.core.preference.PreferenceManager;
import coop.nisc.android.core.server.RestClient;

import javax.inject.Inject;
import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * A REST client that adds no authorization.
 */
public class BasicRestClientProvider implements Provider<RestClient> {

    private final Application application;
    private final OkHttpClient httpClient;
    private final Gson gson;
    private final PreferenceManager preferenceManager;

    @Inject
    public BasicRestClientProvider(final Application application, final OkHttpClient httpClient,
                                   final Gson gson, final PreferenceManager preferenceManager) {
        this.application = application;
        this.httpClient = httpClient;
        this.gson = gson;
        this.preferenceManager = preferenceManager;
    }

    @Override
    public RestClient get() {
        // A new RestClient is built on every get(), and each one receives the same OkHttpClient
        // instance that was injected into this provider.
        return new RestClient(application, httpClient, gson, preferenceManager);
    }
}
