package coop.nisc.android.core.server.consumer;

import javax.inject.Inject;

/**
 * The {@link DeviceRegistrationConsumer} that DefaultModule binds.
 */
public class GsonDeviceRegistrationConsumer implements DeviceRegistrationConsumer {

    @Inject
    public GsonDeviceRegistrationConsumer() {
    }
}
