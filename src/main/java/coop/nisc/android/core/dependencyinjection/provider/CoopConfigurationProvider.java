/*
 * Each get() asks the configuration manager again, so callers receive whatever configuration it
 * holds at that moment; this provider keeps no copy of its own.
 */
package coop.nisc.android.core.dependencyinjection.provider;

import coop.nisc.android.core.pojo.utility.ConfigurationManager;
import coop.nisc.android.core.pojo.utility.CoopConfiguration;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * The coop configuration the {@link ConfigurationManager} holds.
 */
public class CoopConfigurationProvider implements Provider<CoopConfiguration> {

    private final ConfigurationManager configurationManager;

    @Inject
    public CoopConfigurationProvider(final ConfigurationManager configurationManager) {
        this.configurationManager = configurationManager;
    }

    @Override
    public CoopConfiguration get() {
        return configurationManager.getCoopConfiguration();
    }
}
