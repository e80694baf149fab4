package coop.nisc.android.core.server.cache;

import javax.inject.Inject;

/**
 * Bound to itself in DefaultModule.
 */
public class OutagesInMemCache {

    @Inject
    public OutagesInMemCache() {
    }
}
