package coop.nisc.android.core.model;

import javax.inject.Inject;

/**
 * Bound to itself in DefaultModule.
 */
public class AnalyticsModel {

    @Inject
    public AnalyticsModel() {
    }
}
