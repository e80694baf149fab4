package coop.nisc.android.core.util;

import android.content.Context;
import android.content.SharedPreferences;

import coop.nisc.android.core.ServiceProviderContext;
import coop.nisc.android.core.preference.PreferenceManager;
import coop.nisc.android.core.preference.ProviderPreferenceKeys;

/**
 * Authentication helpers.
 */
public final class UtilAuth {

    private UtilAuth() {
    }

    /**
     * @return whether the user signed in as an administrator ("auth_source" is "admin"), whose
     * requests carry basic auth instead of an OAuth token
     */
    public static boolean isAdminMode(final SharedPreferences preferences) {
        return "admin".equalsIgnoreCase(preferences.getString(ProviderPreferenceKeys.AUTH_SOURCE_KEY, null));
    }

    /**
     * @return the password of the key that encrypts the stored password: the user on the domain
     */
    public static String generateKeyPassword(final String user, final String domain) {
        return user + "@" + domain;
    }

    /**
     * @return whether the app logs in again with the stored credentials: a user and password are
     * stored and the user has not logged out
     */
    public static boolean shouldLogIn(final PreferenceManager preferenceManager,
                                      final ServiceProviderContext serviceProviderContext, final Context context) {
        final SharedPreferences providerPreferences = preferenceManager.getProviderPreferences();
        return providerPreferences.getString(ProviderPreferenceKeys.USER_AUTH_KEY, null) != null
                && providerPreferences.getString(ProviderPreferenceKeys.PASSWORD_KEY, null) != null
                && !preferenceManager.getGlobalPreferences().getBoolean("globallyLoggedOut", false);
    }
}
