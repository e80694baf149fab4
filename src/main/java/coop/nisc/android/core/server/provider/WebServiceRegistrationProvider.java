package coop.nisc.android.core.server.provider;

import javax.inject.Inject;

/**
 * The {@link RegistrationProvider} that DefaultModule binds.
 */
public class WebServiceRegistrationProvider implements RegistrationProvider {

    @Inject
    public WebServiceRegistrationProvider() {
    }
}
