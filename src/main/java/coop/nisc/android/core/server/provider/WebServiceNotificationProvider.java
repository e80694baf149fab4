package coop.nisc.android.core.server.provider;

import javax.inject.Inject;

/**
 * The {@link NotificationProvider} that DefaultModule binds.
 */
public class WebServiceNotificationProvider implements NotificationProvider {

    @Inject
    public WebServiceNotificationProvider() {
    }
}
