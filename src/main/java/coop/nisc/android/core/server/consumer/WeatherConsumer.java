package coop.nisc.android.core.server.consumer;

/**
 * Bound in DefaultModule to {@link GsonWeatherConsumer}.
 */
public interface WeatherConsumer {
}
