package coop.nisc.android.core.pojo.utility;

import coop.nisc.android.core.server.response.DataProviderException;

/**
 * Keeps the co-op's configuration and details and the user's permissions.
 */
public interface ConfigurationManager {

    /**
     * @return the stored coop configuration, or null when none is stored
     */
    CoopConfiguration getCoopConfiguration();

    /**
     * @return the stored coop detail, or null when none is stored
     */
    CoopDetail getCoopDetail();

    void clearCoopConfiguration();

    /**
     * Fetches and stores the coop configuration.
     */
    void initCoopConfiguration() throws DataProviderException;

    /**
     * Fetches and stores the logged-in user's permissions.
     */
    void initUserPermissions() throws DataProviderException;

    /**
     * Fetches and stores the coop detail.
     */
    void initCoopDetail() throws DataProviderException;

    void clearContactTrackingOptions();
}
