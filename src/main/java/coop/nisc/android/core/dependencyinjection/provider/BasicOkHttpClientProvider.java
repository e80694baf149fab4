package coop.nisc.android.core.dependencyinjection.provider;

import javax.inject.Inject;
import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * The app's one OkHttpClient. Every client has its own connections and threads, so one is shared;
 * clients with more settings derive from it with newBuilder().
 */
public class BasicOkHttpClientProvider implements Provider<OkHttpClient> {

    static final OkHttpClient HTTP_CLIENT = new OkHttpClient();

    @Inject
    public BasicOkHttpClientProvider() {
    }

    @Override
    public OkHttpClient get() {
        return HTTP_CLIENT;
    }
}
