package coop.nisc.android.core.server.provider;

/**
 * Bound in DefaultModule to {@link WebServiceUpdateAddressProvider}.
 */
public interface UpdateAddressProvider {
}
