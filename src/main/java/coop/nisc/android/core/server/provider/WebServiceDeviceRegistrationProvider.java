package coop.nisc.android.core.server.provider;

import javax.inject.Inject;

/**
 * The {@link DeviceRegistrationProvider} that DefaultModule binds.
 */
public class WebServiceDeviceRegistrationProvider implements DeviceRegistrationProvider {

    @Inject
    public WebServiceDeviceRegistrationProvider() {
    }
}
