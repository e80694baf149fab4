package coop.nisc.android.core.server.provider;

import javax.inject.Inject;

/**
 * The {@link ServerIntervalReadingProvider} that DefaultModule binds.
 */
public class WebServiceIntervalReadingProvider implements ServerIntervalReadingProvider {

    @Inject
    public WebServiceIntervalReadingProvider() {
    }
}
