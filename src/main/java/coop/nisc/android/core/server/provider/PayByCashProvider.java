package coop.nisc.android.core.server.provider;

/**
 * Bound in DefaultModule to {@link WebServicePayByCashProvider}.
 */
public interface PayByCashProvider {
}
