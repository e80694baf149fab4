package coop.nisc.android.core.server.provider;

/**
 * Bound in DefaultModule to {@link WebServiceEncryptionProvider}.
 */
public interface EncryptionProvider {
}
