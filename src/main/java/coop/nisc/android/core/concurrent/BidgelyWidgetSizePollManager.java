package coop.nisc.android.core.concurrent;

import javax.inject.Inject;

/**
 * Bound to itself in DefaultModule.
 */
public class BidgelyWidgetSizePollManager {

    @Inject
    public BidgelyWidgetSizePollManager() {
    }
}
