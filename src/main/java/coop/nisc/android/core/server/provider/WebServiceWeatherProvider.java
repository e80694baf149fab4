package coop.nisc.android.core.server.provider;

import javax.inject.Inject;

/**
 * The {@link WeatherProvider} that DefaultModule binds.
 */
public class WebServiceWeatherProvider implements WeatherProvider {

    @Inject
    public WebServiceWeatherProvider() {
    }
}
