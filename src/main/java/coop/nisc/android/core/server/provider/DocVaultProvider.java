package coop.nisc.android.core.server.provider;

/**
 * Bound in DefaultModule to {@link WebServiceDocVaultProvider}.
 */
public interface DocVaultProvider {
}
