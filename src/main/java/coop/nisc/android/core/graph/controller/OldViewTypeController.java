package coop.nisc.android.core.graph.controller;

/**
 * Bound in DefaultModule to impl.OldUsageViewTypeController.
 */
public interface OldViewTypeController {
}
