package coop.nisc.android.core.server.consumer;

/**
 * Bound in DefaultModule to {@link GsonMobileManageNotificationsDataConsumer}.
 */
public interface MobileManageNotificationsDataConsumer {
}
