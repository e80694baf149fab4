package coop.nisc.android.core.server.provider;

import javax.inject.Inject;

/**
 * The {@link NetMeterProvider} that DefaultModule binds.
 */
public class WebServiceNetMeterProvider implements NetMeterProvider {

    @Inject
    public WebServiceNetMeterProvider() {
    }
}
