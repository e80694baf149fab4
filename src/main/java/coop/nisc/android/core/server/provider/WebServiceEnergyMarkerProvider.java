package coop.nisc.android.core.server.provider;

import javax.inject.Inject;

/**
 * The {@link EnergyMarkerProvider} that DefaultModule binds.
 */
public class WebServiceEnergyMarkerProvider implements EnergyMarkerProvider {

    @Inject
    public WebServiceEnergyMarkerProvider() {
    }
}
