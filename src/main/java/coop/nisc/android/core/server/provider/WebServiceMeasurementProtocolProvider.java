package coop.nisc.android.core.server.provider;

import javax.inject.Inject;

/**
 * The {@link MeasurementProtocolProvider} that DefaultModule binds.
 */
public class WebServiceMeasurementProtocolProvider implements MeasurementProtocolProvider {

    @Inject
    public WebServiceMeasurementProtocolProvider() {
    }
}
