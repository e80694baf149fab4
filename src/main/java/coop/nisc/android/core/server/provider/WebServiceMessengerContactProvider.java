package coop.nisc.android.core.server.provider;

import javax.inject.Inject;

/**
 * The {@link MessengerContactProvider} that DefaultModule binds.
 */
public class WebServiceMessengerContactProvider implements MessengerContactProvider {

    @Inject
    public WebServiceMessengerContactProvider() {
    }
}
