package coop.nisc.android.core.smarthubwifi.server.provider;

import javax.inject.Inject;

/**
 * The {@link WIFIPollProvider} that DefaultModule binds.
 */
public class WIFIWebServicePollProvider implements WIFIPollProvider {

    @Inject
    public WIFIWebServicePollProvider() {
    }
}
