package coop.nisc.android.core.server.provider;

import javax.inject.Inject;

/**
 * The {@link UpdateAddressProvider} that DefaultModule binds.
 */
public class WebServiceUpdateAddressProvider implements UpdateAddressProvider {

    @Inject
    public WebServiceUpdateAddressProvider() {
    }
}
