package coop.nisc.android.core.server.provider;

import javax.inject.Inject;

/**
 * The {@link OutageProvider} that DefaultModule binds.
 */
public class WebServiceOutageProvider implements OutageProvider {

    @Inject
    public WebServiceOutageProvider() {
    }
}
