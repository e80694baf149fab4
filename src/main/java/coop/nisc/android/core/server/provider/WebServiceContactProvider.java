package coop.nisc.android.core.server.provider;

import javax.inject.Inject;

/**
 * The {@link ContactProvider} that DefaultModule binds.
 */
public class WebServiceContactProvider implements ContactProvider {

    @Inject
    public WebServiceContactProvider() {
    }
}
