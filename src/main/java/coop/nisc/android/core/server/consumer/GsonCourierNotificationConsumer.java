package coop.nisc.android.core.server.consumer;

import javax.inject.Inject;

/**
 * The {@link NotificationConsumer} that DefaultModule binds.
 */
public class GsonCourierNotificationConsumer implements NotificationConsumer {

    @Inject
    public GsonCourierNotificationConsumer() {
    }
}
