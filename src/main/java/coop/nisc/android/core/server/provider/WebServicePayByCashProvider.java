package coop.nisc.android.core.server.provider;

import javax.inject.Inject;

/**
 * The {@link PayByCashProvider} that DefaultModule binds.
 */
public class WebServicePayByCashProvider implements PayByCashProvider {

    @Inject
    public WebServicePayByCashProvider() {
    }
}
