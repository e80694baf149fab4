package coop.nisc.android.core.smarthubwifi.server.provider;

import javax.inject.Inject;

/**
 * The {@link WIFISettingsProvider} that DefaultModule binds.
 */
public class WIFISettingsWebServiceProvider implements WIFISettingsProvider {

    @Inject
    public WIFISettingsWebServiceProvider() {
    }
}
