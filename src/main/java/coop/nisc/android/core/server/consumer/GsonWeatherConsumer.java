package coop.nisc.android.core.server.consumer;

import javax.inject.Inject;

/**
 * The {@link WeatherConsumer} that DefaultModule binds.
 */
public class GsonWeatherConsumer implements WeatherConsumer {

    @Inject
    public GsonWeatherConsumer() {
    }
}
