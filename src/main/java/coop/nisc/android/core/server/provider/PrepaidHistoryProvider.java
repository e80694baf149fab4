package coop.nisc.android.core.server.provider;

/**
 * Bound in DefaultModule to {@link WebServicePrepaidServiceProvider}.
 */
public interface PrepaidHistoryProvider {
}
