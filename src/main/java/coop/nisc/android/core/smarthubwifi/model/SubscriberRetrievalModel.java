package coop.nisc.android.core.smarthubwifi.model;

import coop.nisc.android.core.annotation.Secured;
import coop.nisc.android.core.preference.PreferenceManager;
import coop.nisc.android.core.preference.ProviderPreferenceKeys;
import coop.nisc.android.core.server.response.DataProviderException;
import coop.nisc.android.core.smarthubwifi.server.WIFIRestClient;

import javax.inject.Inject;

/**
 * Loads the member's Wi-Fi subscribers with the stored Wi-Fi token, and records whether the member
 * has devices to manage.
 */
public class SubscriberRetrievalModel {

    private final WIFIRestClient restClient;
    private final PreferenceManager preferenceManager;

    /**
     * The secured client carries the Wi-Fi token stored when this model is created.
     */
    @Inject
    public SubscriberRetrievalModel(@Secured final WIFIRestClient restClient,
                                    final PreferenceManager preferenceManager) {
        this.restClient = restClient;
        this.preferenceManager = preferenceManager;
    }

    public void initSubscribers() throws DataProviderException {
        final String[] subscribers = restClient.get("wifi/subscribers", String[].class);
        preferenceManager.getProviderPreferences().edit()
                .putBoolean(ProviderPreferenceKeys.WIFI_MANAGEABLE_DEVICES, subscribers.length > 0).apply();
    }
}
