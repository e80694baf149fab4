package coop.nisc.android.core.server.consumer;

/**
 * Bound in DefaultModule to {@link GsonAccountConsumer}.
 */
public interface AccountConsumer {
}
