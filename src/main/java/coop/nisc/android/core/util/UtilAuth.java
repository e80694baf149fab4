package coop.nisc.android.core.util;

import android.content.SharedPreferences;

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
        return "admin".equalsIgnoreCase(preferences.getString("auth_source", null));
    }

    /**
     * @return the password of the key that encrypts the stored password: the user on the domain
     */
    public static String generateKeyPassword(final String user, final String domain) {
        return user + "@" + domain;
    }
}
