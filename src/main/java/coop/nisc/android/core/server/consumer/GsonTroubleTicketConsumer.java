package coop.nisc.android.core.server.consumer;

import javax.inject.Inject;

/**
 * The {@link TroubleTicketConsumer} that DefaultModule binds.
 */
public class GsonTroubleTicketConsumer implements TroubleTicketConsumer {

    @Inject
    public GsonTroubleTicketConsumer() {
    }
}
