package coop.nisc.android.core.smarthubwifi.server.provider;

import javax.inject.Inject;

/**
 * The {@link WIFIRebootProvider} that DefaultModule binds.
 */
public class WIFIWebServiceRebootProvider implements WIFIRebootProvider {

    @Inject
    public WIFIWebServiceRebootProvider() {
    }
}
