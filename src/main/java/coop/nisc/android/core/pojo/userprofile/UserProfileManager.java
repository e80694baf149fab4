package coop.nisc.android.core.pojo.userprofile;

import coop.nisc.android.core.preference.PreferenceManager;
import coop.nisc.android.core.preference.ProviderPreferenceKeys;
import coop.nisc.android.core.server.provider.UserProfileProvider;
import coop.nisc.android.core.server.response.DataProviderException;

import javax.inject.Inject;

/**
 * Keeps the user's profile as JSON in the provider preferences. Bound to itself in DefaultModule.
 */
public class UserProfileManager {

    private final UserProfileProvider userProfileProvider;
    private final PreferenceManager preferenceManager;

    @Inject
    public UserProfileManager(final UserProfileProvider userProfileProvider,
                              final PreferenceManager preferenceManager) {
        this.userProfileProvider = userProfileProvider;
        this.preferenceManager = preferenceManager;
    }

    /**
     * Fetches and stores the profile registered under the email.
     */
    public void initUserProfile(final String email) throws DataProviderException {
        preferenceManager.getProviderPreferences().edit()
                .putString(ProviderPreferenceKeys.USER_PROFILE_JSON, userProfileProvider.getUserProfile(email).toString()).apply();
    }
}
