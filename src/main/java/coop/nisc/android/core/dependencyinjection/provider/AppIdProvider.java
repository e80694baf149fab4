/*
 * Toothpick supplies the context, and each get() reads the package name from it again rather than
 * keeping a copy.
 */
package coop.nisc.android.core.dependencyinjection.provider;

import android.content.Context;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * The app's id, its package name.
 */
public class AppIdProvider implements Provider<String> {

    private final Context context;

    @Inject
    public AppIdProvider(final Context context) {
        this.context = context;
    }

    @Override
    public String get() {
        return context.getPackageName();
    }
}
