/*
 * Fetches the co-op configuration, co-op detail and user permissions from their providers, turns
 * each into JSON with Gson and keeps it under its own key in the provider preferences. The two
 * getters parse the stored JSON again on every call and return null when the key is absent, so a
 * get before the matching init gives null. Nothing is held in memory between calls.
 */
package coop.nisc.android.core.pojo.utility;

import com.google.gson.Gson;

import coop.nisc.android.core.preference.PreferenceManager;
import coop.nisc.android.core.preference.ProviderPreferenceKeys;
import coop.nisc.android.core.server.provider.CoopConfigurationProvider;
import coop.nisc.android.core.server.provider.CoopDetailProvider;
import coop.nisc.android.core.server.provider.UserProfileProvider;
import coop.nisc.android.core.server.response.DataProviderException;

import javax.inject.Inject;

/**
 * The {@link ConfigurationManager} keeping what it fetches as JSON in the provider preferences.
 */
public class ConfigurationManagerImpl implements ConfigurationManager {

    private final PreferenceManager preferenceManager;
    private final Gson gson;
    private final CoopConfigurationProvider coopConfigurationProvider;
    private final CoopDetailProvider coopDetailProvider;
    private final UserProfileProvider userProfileProvider;

    @Inject
    public ConfigurationManagerImpl(final PreferenceManager preferenceManager, final Gson gson,
                                    final CoopConfigurationProvider coopConfigurationProvider,
                                    final CoopDetailProvider coopDetailProvider,
                                    final UserProfileProvider userProfileProvider) {
        this.preferenceManager = preferenceManager;
        this.gson = gson;
        this.coopConfigurationProvider = coopConfigurationProvider;
        this.coopDetailProvider = coopDetailProvider;
        this.userProfileProvider = userProfileProvider;
    }

    @Override
    public CoopConfiguration getCoopConfiguration() {
        // Each call parses a new object from the stored text, so changes to the returned object
        // are not saved.
        final String json = preferenceManager.getProviderPreferences().getString(ProviderPreferenceKeys.COOP_CONFIG_JSON, null);
        return json != null ? gson.fromJson(json, CoopConfiguration.class) : null;
    }

    @Override
    public CoopDetail getCoopDetail() {
        final String json = preferenceManager.getProviderPreferences().getString(ProviderPreferenceKeys.COOP_DETAIL_JSON, null);
        return json != null ? gson.fromJson(json, CoopDetail.class) : null;
    }

    @Override
    public void clearCoopConfiguration() {
        // Removes only the configuration; the stored detail and permissions stay.
        preferenceManager.getProviderPreferences().edit().remove(ProviderPreferenceKeys.COOP_CONFIG_JSON).apply();
    }

    @Override
    public void initCoopConfiguration() throws DataProviderException {
        // The provider is called before anything is written, so when it throws
        // DataProviderException the value stored earlier stays as it was.
        store(ProviderPreferenceKeys.COOP_CONFIG_JSON, gson.toJson(coopConfigurationProvider.getCoopConfiguration()));
    }

    @Override
    public void initUserPermissions() throws DataProviderException {
        store(ProviderPreferenceKeys.USER_PERMISSIONS, gson.toJson(userProfileProvider.getUserPermissions()));
    }

    @Override
    public void initCoopDetail() throws DataProviderException {
        store(ProviderPreferenceKeys.COOP_DETAIL_JSON, gson.toJson(coopDetailProvider.getCoopDetail()));
    }

    @Override
    public void clearContactTrackingOptions() {
        // Removes both contact tracking keys in one edit, so they are cleared together.
        preferenceManager.getProviderPreferences().edit().remove(ProviderPreferenceKeys.CONTACT_TRACKING_JSON)
                .remove(ProviderPreferenceKeys.CONTACT_TRACKING_JSON_AGE).apply();
    }

    /**
     * apply() writes to disk in the background, but the preferences in memory hold the new value
     * at once, so a getter called right after an init reads it.
     */
    private void store(final String key, final String json) {
        preferenceManager.getProviderPreferences().edit().putString(key, json).apply();
    }
}
