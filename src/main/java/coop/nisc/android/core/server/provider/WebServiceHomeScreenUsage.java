package coop.nisc.android.core.server.provider;

import javax.inject.Inject;

/**
 * The {@link HomeScreenUsageProvider} that DefaultModule binds.
 */
public class WebServiceHomeScreenUsage implements HomeScreenUsageProvider {

    @Inject
    public WebServiceHomeScreenUsage() {
    }
}
