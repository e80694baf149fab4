package coop.nisc.android.core.graph.controller;

/**
 * Bound in DefaultModule to impl.GraphViewTypeController.
 */
public interface ViewTypeController {
}
