package coop.nisc.android.core.server.provider;

/**
 * Bound in DefaultModule to {@link WebServiceContactUsOptionsProvider}.
 */
public interface ContactUsOptionsProvider {
}
