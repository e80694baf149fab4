package coop.nisc.android.core.dependencyinjection.provider;

import javax.inject.Inject;
import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * DefaultModule binds the unnamed OkHttpClient to this provider and to BasicOkHttpClientProvider,
 * and either binding may win, so both give the same shared client.
 */
public class OkHttpClientProvider implements Provider<OkHttpClient> {

    @Inject
    public OkHttpClientProvider() {
    }

    @Override
    public OkHttpClient get() {
        return BasicOkHttpClientProvider.HTTP_CLIENT;
    }
}
