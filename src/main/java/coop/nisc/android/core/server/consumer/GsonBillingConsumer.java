package coop.nisc.android.core.server.consumer;

import javax.inject.Inject;

/**
 * The {@link BillingConsumer} that DefaultModule binds.
 */
public class GsonBillingConsumer implements BillingConsumer {

    @Inject
    public GsonBillingConsumer() {
    }
}
