package coop.nisc.android.core.pojo.utility;

import com.google.gson.Gson;

import coop.nisc.android.core.preference.PreferenceManager;

import javax.inject.Inject;

/**
 * The {@link ConfigurationManager} keeping the configuration as JSON in the provider preferences.
 */
public class ConfigurationManagerImpl implements ConfigurationManager {

    private final PreferenceManager preferenceManager;
    private final Gson gson;

    @Inject
    public ConfigurationManagerImpl(final PreferenceManager preferenceManager, final Gson gson) {
        this.preferenceManager = preferenceManager;
        this.gson = gson;
    }

    @Override
    public CoopConfiguration getCoopConfiguration() {
        final String json = preferenceManager.getProviderPreferences().getString("coopConfigJson", null);
        return json != null ? gson.fromJson(json, CoopConfiguration.class) : null;
    }
}
