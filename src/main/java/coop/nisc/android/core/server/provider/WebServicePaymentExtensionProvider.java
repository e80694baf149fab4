package coop.nisc.android.core.server.provider;

import javax.inject.Inject;

/**
 * The {@link PaymentExtensionProvider} that DefaultModule binds.
 */
public class WebServicePaymentExtensionProvider implements PaymentExtensionProvider {

    @Inject
    public WebServicePaymentExtensionProvider() {
    }
}
