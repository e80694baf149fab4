package coop.nisc.android.core.smarthubwifi.server.provider;

import javax.inject.Inject;

/**
 * The {@link WIFISetupProvider} that DefaultModule binds.
 */
public class WIFIWebServiceSetupProvider implements WIFISetupProvider {

    @Inject
    public WIFIWebServiceSetupProvider() {
    }
}
