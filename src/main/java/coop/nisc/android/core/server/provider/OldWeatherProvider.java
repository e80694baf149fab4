package coop.nisc.android.core.server.provider;

/**
 * Bound in DefaultModule to {@link OldWebServiceWeatherProvider}.
 */
public interface OldWeatherProvider {
}
