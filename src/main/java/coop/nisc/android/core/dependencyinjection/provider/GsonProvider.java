/*
 * Each get() builds a new Gson from the injected builder, so type adapters registered on that
 * builder before the call are included.
 */
package coop.nisc.android.core.dependencyinjection.provider;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * A Gson from the app scope's GsonBuilder.
 */
public class GsonProvider implements Provider<Gson> {

    private final GsonBuilder gsonBuilder;

    @Inject
    public GsonProvider(final GsonBuilder gsonBuilder) {
        this.gsonBuilder = gsonBuilder;
    }

    @Override
    public Gson get() {
        return gsonBuilder.create();
    }
}
