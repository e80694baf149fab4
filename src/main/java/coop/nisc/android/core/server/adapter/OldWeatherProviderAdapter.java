package coop.nisc.android.core.server.adapter;

import javax.inject.Inject;

/**
 * Bound to itself in DefaultModule.
 */
public class OldWeatherProviderAdapter {

    @Inject
    public OldWeatherProviderAdapter() {
    }
}
