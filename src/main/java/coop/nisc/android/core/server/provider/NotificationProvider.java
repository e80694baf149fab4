package coop.nisc.android.core.server.provider;

/**
 * Bound in DefaultModule to {@link WebServiceNotificationProvider}.
 */
public interface NotificationProvider {
}
