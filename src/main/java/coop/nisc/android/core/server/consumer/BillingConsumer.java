package coop.nisc.android.core.server.consumer;

/**
 * Bound in DefaultModule to {@link GsonBillingConsumer}.
 */
public interface BillingConsumer {
}
