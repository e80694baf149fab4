package coop.nisc.android.core.server.provider;

/**
 * Bound in DefaultModule to {@link WebServiceMessengerSubscriptionProvider}.
 */
public interface MessengerSubscriptionProvider {
}
