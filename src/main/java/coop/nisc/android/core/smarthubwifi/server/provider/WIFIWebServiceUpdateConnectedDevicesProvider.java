/*
 * Implements an interface that declares no methods; the injector builds it through the no-argument
 * constructor.
 */
package coop.nisc.android.core.smarthubwifi.server.provider;

import javax.inject.Inject;

/**
 * The {@link WIFIUpdateConnectedDevicesProvider} that DefaultModule binds.
 */
public class WIFIWebServiceUpdateConnectedDevicesProvider implements WIFIUpdateConnectedDevicesProvider {

    @Inject
    public WIFIWebServiceUpdateConnectedDevicesProvider() {
    }
}
