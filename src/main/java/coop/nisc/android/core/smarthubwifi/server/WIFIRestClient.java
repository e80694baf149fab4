package coop.nisc.android.core.smarthubwifi.server;

import android.app.Application;

import com.google.gson.Gson;

import coop.nisc.android.core.preference.PreferenceManager;
import coop.nisc.android.core.server.RestClient;

import okhttp3.OkHttpClient;

/**
 * The REST client of the Wi-Fi service, reached through the cloud API's address.
 */
public class WIFIRestClient extends RestClient {

    public WIFIRestClient(final Application application, final OkHttpClient httpClient, final Gson gson,
                          final PreferenceManager preferenceManager) {
        super(application, httpClient, gson, preferenceManager);
    }
}
