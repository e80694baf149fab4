/*
 * Hands out a new WIFIRestClient on each get(), built from the same injected application, HTTP
 * client, Gson and preferences. No header is added, so its requests go out exactly as the shared
 * HTTP client sends them.
 */
package coop.nisc.android.core.smarthubwifi.dependencyinjection.provider;

import android.app.Application;

import com.google.gson.Gson;

import coop.nisc.android.core.preference.PreferenceManager;
import coop.nisc.android.core.smarthubwifi.server.WIFIRestClient;

import javax.inject.Inject;
import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * A Wi-Fi REST client that adds no authorization.
 */
public class WIFIRestClientProvider implements Provider<WIFIRestClient> {

    private final Application application;
    private final OkHttpClient httpClient;
    private final Gson gson;
    private final PreferenceManager preferenceManager;

    @Inject
    public WIFIRestClientProvider(final Application application, final OkHttpClient httpClient,
                                  final Gson gson, final PreferenceManager preferenceManager) {
        this.application = application;
        this.httpClient = httpClient;
        this.gson = gson;
        this.preferenceManager = preferenceManager;
    }

    @Override
    public WIFIRestClient get() {
        // Nothing is cached, so two get() calls give two separate clients over one shared
        // OkHttpClient.
        return new WIFIRestClient(application, httpClient, gson, preferenceManager);
    }
}
