package coop.nisc.android.core.pojo.userprofile;

import javax.inject.Inject;

/**
 * Bound to itself in DefaultModule.
 */
public class UserProfileManager {

    @Inject
    public UserProfileManager() {
    }
}
