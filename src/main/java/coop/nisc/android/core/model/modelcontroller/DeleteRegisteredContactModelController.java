package coop.nisc.android.core.model.modelcontroller;

import javax.inject.Inject;

/**
 * Bound to itself in DefaultModule.
 */
public class DeleteRegisteredContactModelController {

    @Inject
    public DeleteRegisteredContactModelController() {
    }
}
