package coop.nisc.android.core.server.provider;

import javax.inject.Inject;

/**
 * The {@link BillingProvider} that DefaultModule binds.
 */
public class WebServiceBillingProvider implements BillingProvider {

    @Inject
    public WebServiceBillingProvider() {
    }
}
