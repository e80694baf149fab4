package coop.nisc.android.core.server.provider;

/**
 * Bound in DefaultModule to {@link WebServiceAdditionalUserProvider}.
 */
public interface AdditionalUserProvider {
}
