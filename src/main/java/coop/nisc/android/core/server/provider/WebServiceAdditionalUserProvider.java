package coop.nisc.android.core.server.provider;

import javax.inject.Inject;

/**
 * The {@link AdditionalUserProvider} that DefaultModule binds.
 */
public class WebServiceAdditionalUserProvider implements AdditionalUserProvider {

    @Inject
    public WebServiceAdditionalUserProvider() {
    }
}
