package coop.nisc.android.core.pojo.utility;

import javax.inject.Inject;

/**
 * Bound to itself in DefaultModule.
 */
public class UsageFetchManager {

    @Inject
    public UsageFetchManager() {
    }
}
