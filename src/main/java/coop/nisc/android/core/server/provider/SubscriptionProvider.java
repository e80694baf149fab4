package coop.nisc.android.core.server.provider;

/**
 * Bound in DefaultModule to {@link WebServiceSubscriptionProvider}.
 */
public interface SubscriptionProvider {
}
