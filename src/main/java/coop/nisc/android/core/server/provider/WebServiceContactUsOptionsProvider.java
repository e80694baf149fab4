package coop.nisc.android.core.server.provider;

import javax.inject.Inject;

/**
 * The {@link ContactUsOptionsProvider} that DefaultModule binds.
 */
public class WebServiceContactUsOptionsProvider implements ContactUsOptionsProvider {

    @Inject
    public WebServiceContactUsOptionsProvider() {
    }
}
