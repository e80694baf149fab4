package coop.nisc.android.core.server.provider;

import javax.inject.Inject;

/**
 * The {@link SmarthubSettingsProvider} that DefaultModule binds.
 */
public class WebServiceSmarthubSettingsProvider implements SmarthubSettingsProvider {

    @Inject
    public WebServiceSmarthubSettingsProvider() {
    }
}
