package coop.nisc.android.core.server.provider;

import javax.inject.Inject;

/**
 * The {@link CoopConfigurationProvider} that DefaultModule binds.
 */
public class WebServiceCoopConfigurationProvider implements CoopConfigurationProvider {

    @Inject
    public WebServiceCoopConfigurationProvider() {
    }
}
