/*
 * An implementation of MobileManageNotificationsDataConsumer that adds no members of its own.
 */
package coop.nisc.android.core.server.consumer;

import javax.inject.Inject;

/**
 * The {@link MobileManageNotificationsDataConsumer} that DefaultModule binds.
 */
public class GsonMobileManageNotificationsDataConsumer implements MobileManageNotificationsDataConsumer {

    /**
     * The injector builds this class through this no-argument constructor.
     */
    @Inject
    public GsonMobileManageNotificationsDataConsumer() {
    }
}
