package coop.nisc.android.core.server.provider;

import javax.inject.Inject;

/**
 * The {@link OldCacheWeatherProvider} that DefaultModule binds.
 */
public class OldDefaultCacheWeatherProvider implements OldCacheWeatherProvider {

    @Inject
    public OldDefaultCacheWeatherProvider() {
    }
}
