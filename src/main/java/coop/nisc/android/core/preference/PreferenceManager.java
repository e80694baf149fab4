package coop.nisc.android.core.preference;

import android.content.Context;
import android.content.SharedPreferences;

import coop.nisc.android.core.annotation.Global;

import javax.inject.Inject;

/**
 * Hands out the two preference files: the provider's (credentials, tokens, cached data) and the
 * global one.
 */
public class PreferenceManager {

    /**
     * The provider file. ProviderPreferencesProvider gives this same file as the unnamed
     * SharedPreferences of the app scope, where OAuthStorage reads the token LoginModel stores here.
     */
    private static final String PROVIDER_PREFERENCES_NAME = "nisc.mobile.android.provider.prefs";

    private final Context context;
    private final SharedPreferences globalPreferences;

    @Inject
    public PreferenceManager(final Context context, @Global final SharedPreferences globalPreferences) {
        this.context = context;
        this.globalPreferences = globalPreferences;
    }

    public SharedPreferences getProviderPreferences() {
        return context.getSharedPreferences(PROVIDER_PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public SharedPreferences getGlobalPreferences() {
        return globalPreferences;
    }
}
