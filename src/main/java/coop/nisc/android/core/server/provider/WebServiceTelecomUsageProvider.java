package coop.nisc.android.core.server.provider;

import javax.inject.Inject;

/**
 * The {@link TelecomUsageProvider} that DefaultModule binds.
 */
public class WebServiceTelecomUsageProvider implements TelecomUsageProvider {

    @Inject
    public WebServiceTelecomUsageProvider() {
    }
}
