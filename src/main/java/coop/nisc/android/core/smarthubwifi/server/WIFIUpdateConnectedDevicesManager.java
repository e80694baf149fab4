package coop.nisc.android.core.smarthubwifi.server;

import javax.inject.Inject;

/**
 * Bound to itself in DefaultModule.
 */
public class WIFIUpdateConnectedDevicesManager {

    @Inject
    public WIFIUpdateConnectedDevicesManager() {
    }
}
