package coop.nisc.android.core.server.consumer;

/**
 * Bound in DefaultModule to {@link GsonTroubleTicketConsumer}.
 */
public interface TroubleTicketConsumer {
}
