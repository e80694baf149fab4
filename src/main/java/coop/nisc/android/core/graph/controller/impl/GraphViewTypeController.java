/*
 * An empty implementation with an injectable no-argument constructor, so Toothpick can build it
 * for the binding.
 */
package coop.nisc.android.core.graph.controller.impl;

import coop.nisc.android.core.graph.controller.ViewTypeController;

import javax.inject.Inject;

/**
 * The {@link ViewTypeController} that DefaultModule binds.
 */
public class GraphViewTypeController implements ViewTypeController {

    @Inject
    public GraphViewTypeController() {
    }
}
