package coop.nisc.android.core.server.provider;

/**
 * Bound in DefaultModule to {@link WebServiceWeatherProvider}.
 */
public interface WeatherProvider {
}
