package coop.nisc.android.core.server.consumer;

import javax.inject.Inject;

/**
 * The {@link ContactConsumer} that DefaultModule binds.
 */
public class GsonContactConsumer implements ContactConsumer {

    @Inject
    public GsonContactConsumer() {
    }
}
