package coop.nisc.android.core.server.provider;

/**
 * Bound in DefaultModule to {@link OldDefaultCacheWeatherProvider}.
 */
public interface OldCacheWeatherProvider {
}
