package coop.nisc.android.core.server.consumer;

/**
 * Bound in DefaultModule to {@link GsonCourierNotificationConsumer}.
 */
public interface NotificationConsumer {
}
