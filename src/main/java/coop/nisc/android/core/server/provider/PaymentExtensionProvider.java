package coop.nisc.android.core.server.provider;

/**
 * Bound in DefaultModule to {@link WebServicePaymentExtensionProvider}.
 */
public interface PaymentExtensionProvider {
}
