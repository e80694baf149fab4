package coop.nisc.android.core.smarthubwifi.server.provider;

import javax.inject.Inject;

/**
 * The {@link WIFIAlertActionProvider} that DefaultModule binds.
 */
public class WIFIWebServiceAlertActionProvider implements WIFIAlertActionProvider {

    @Inject
    public WIFIWebServiceAlertActionProvider() {
    }
}
