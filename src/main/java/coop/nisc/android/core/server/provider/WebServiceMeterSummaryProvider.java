package coop.nisc.android.core.server.provider;

import javax.inject.Inject;

/**
 * The {@link MeterSummaryProvider} that DefaultModule binds.
 */
public class WebServiceMeterSummaryProvider implements MeterSummaryProvider {

    @Inject
    public WebServiceMeterSummaryProvider() {
    }
}
