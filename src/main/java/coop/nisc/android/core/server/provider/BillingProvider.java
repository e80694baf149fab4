package coop.nisc.android.core.server.provider;

/**
 * Bound in DefaultModule to {@link WebServiceBillingProvider}.
 */
public interface BillingProvider {
}
