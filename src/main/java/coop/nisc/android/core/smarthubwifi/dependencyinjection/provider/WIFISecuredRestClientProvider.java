/*
 * Builds a WIFIRestClient on each get() whose requests carry an Authorization Bearer header with
 * the Wi-Fi token read from the provider preferences at that moment.
 */
package coop.nisc.android.core.smarthubwifi.dependencyinjection.provider;

import android.app.Application;

import com.google.gson.Gson;

import coop.nisc.android.core.preference.PreferenceManager;
import coop.nisc.android.core.preference.ProviderPreferenceKeys;
import coop.nisc.android.core.smarthubwifi.server.WIFIRestClient;

import javax.inject.Inject;
import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * A Wi-Fi REST client whose requests carry the stored Wi-Fi token, as it is when get() runs.
 */
public class WIFISecuredRestClientProvider implements Provider<WIFIRestClient> {

    private final Application application;
    private final OkHttpClient httpClient;
    private final Gson gson;
    private final PreferenceManager preferenceManager;

    @Inject
    public WIFISecuredRestClientProvider(final Application application, final OkHttpClient httpClient,
                                         final Gson gson, final PreferenceManager preferenceManager) {
        this.application = application;
        this.httpClient = httpClient;
        this.gson = gson;
        this.preferenceManager = preferenceManager;
    }

    @Override
    public WIFIRestClient get() {
        // Read once per get(). The lambda below captures this value, so a built client keeps its
        // token even after the preference changes.
        final String token = preferenceManager.getProviderPreferences().getString(ProviderPreferenceKeys.WIFI_TOKEN, null);
        // newBuilder gives a copy sharing the injected client's settings and pool, so the
        // interceptor is added only here. header replaces any Authorization already set.
        return new WIFIRestClient(application, httpClient.newBuilder().addNetworkInterceptor(chain ->
                chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer " + token).build())
        ).build(), gson, preferenceManager);
    }
}
