/*
 * Each get() looks up the app_name string resource through the injected context, so the text
 * follows that context's current configuration.
 */
package coop.nisc.android.core.dependencyinjection.provider;

import android.content.Context;

import coop.nisc.android.core.R;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * The app's name.
 */
public class AppNameProvider implements Provider<String> {

    private final Context context;

    @Inject
    public AppNameProvider(final Context context) {
        this.context = context;
    }

    @Override
    public String get() {
        return context.getString(R.string.app_name);
    }
}
