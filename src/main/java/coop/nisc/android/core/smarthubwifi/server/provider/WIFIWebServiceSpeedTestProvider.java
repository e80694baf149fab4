package coop.nisc.android.core.smarthubwifi.server.provider;

import javax.inject.Inject;

/**
 * The {@link WIFISpeedTestProvider} that DefaultModule binds.
 */
public class WIFIWebServiceSpeedTestProvider implements WIFISpeedTestProvider {

    @Inject
    public WIFIWebServiceSpeedTestProvider() {
    }
}
