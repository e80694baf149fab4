/*
 * An empty implementation with an injectable no-argument constructor, so Toothpick can build it
 * for the binding.
 */
package coop.nisc.android.core.graph.controller.impl;

import coop.nisc.android.core.graph.controller.OldViewTypeController;

import javax.inject.Inject;

/**
 * The {@link OldViewTypeController} that DefaultModule binds.
 */
public class OldUsageViewTypeController implements OldViewTypeController {

    @Inject
    public OldUsageViewTypeController() {
    }
}
