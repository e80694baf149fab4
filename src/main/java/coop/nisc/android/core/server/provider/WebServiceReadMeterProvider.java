package coop.nisc.android.core.server.provider;

import javax.inject.Inject;

/**
 * The {@link ReadMeterProvider} that DefaultModule binds.
 */
public class WebServiceReadMeterProvider implements ReadMeterProvider {

    @Inject
    public WebServiceReadMeterProvider() {
    }
}
