package coop.nisc.android.core.server.consumer;

import javax.inject.Inject;

/**
 * The {@link AccountConsumer} that DefaultModule binds.
 */
public class GsonAccountConsumer implements AccountConsumer {

    @Inject
    public GsonAccountConsumer() {
    }
}
