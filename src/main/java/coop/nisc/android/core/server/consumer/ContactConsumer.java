package coop.nisc.android.core.server.consumer;

/**
 * Bound in DefaultModule to {@link GsonContactConsumer}.
 */
public interface ContactConsumer {
}
