package coop.nisc.android.core.util;

import javax.inject.Inject;

/**
 * Bound to itself in DefaultModule.
 */
public class UtilFile {

    @Inject
    public UtilFile() {
    }
}
