package coop.nisc.android.core.server.consumer;

/**
 * Bound in DefaultModule to {@link DefaultEncryptionConsumer}.
 */
public interface EncryptionConsumer {
}
