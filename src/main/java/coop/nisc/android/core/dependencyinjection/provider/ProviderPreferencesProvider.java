/*
 * Lets classes inject the provider preferences as a plain SharedPreferences; each get() asks the
 * preference manager, which decides the file it returns.
 */
package coop.nisc.android.core.dependencyinjection.provider;

import android.content.SharedPreferences;

import coop.nisc.android.core.preference.PreferenceManager;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * The provider (co-op) preferences, the same file as {@link PreferenceManager#getProviderPreferences()}.
 */
public class ProviderPreferencesProvider implements Provider<SharedPreferences> {

    private final PreferenceManager preferenceManager;

    @Inject
    public ProviderPreferencesProvider(final PreferenceManager preferenceManager) {
        this.preferenceManager = preferenceManager;
    }

    @Override
    public SharedPreferences get() {
        return preferenceManager.getProviderPreferences();
    }
}
