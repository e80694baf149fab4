package coop.nisc.android.core.server.provider;

import javax.inject.Inject;

/**
 * The {@link OldWeatherProvider} that DefaultModule binds.
 */
public class OldWebServiceWeatherProvider implements OldWeatherProvider {

    @Inject
    public OldWebServiceWeatherProvider() {
    }
}
