/*
 * Reads the cloud address on every get(), so a new value written under SELECTED_CLOUD_KEY reaches
 * later callers without a restart.
 */
package coop.nisc.android.core.dependencyinjection.provider;

import android.content.Context;
import android.content.SharedPreferences;

import coop.nisc.android.core.R;
import coop.nisc.android.core.annotation.Global;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * The address of the selected cloud API: the global preference "selectedCloud" when set, else the
 * string resource cloud_url.
 */
public class SelectedCloudProvider implements Provider<String> {

    /**
     * Public, so other code can write or clear the preference under the same key this provider
     * reads.
     */
    public static final String SELECTED_CLOUD_KEY = "selectedCloud";

    private final Context context;
    private final SharedPreferences globalPreferences;

    @Inject
    public SelectedCloudProvider(final Context context, @Global final SharedPreferences globalPreferences) {
        this.context = context;
        this.globalPreferences = globalPreferences;
    }

    @Override
    public String get() {
        // The resource value is used only when the key is absent; any stored value is returned as
        // it is.
        return globalPreferences.getString(SELECTED_CLOUD_KEY, context.getString(R.string.cloud_url));
    }
}
