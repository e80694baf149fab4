/*
 * Declares a single call that returns a CoopConfiguration.
 */
package coop.nisc.android.core.server.provider;

import coop.nisc.android.core.pojo.utility.CoopConfiguration;
import coop.nisc.android.core.server.response.DataProviderException;

/**
 * Bound in DefaultModule to {@link WebServiceCoopConfigurationProvider}.
 */
public interface CoopConfigurationProvider {

    /**
     * Declares the checked DataProviderException, so every caller must catch or rethrow it.
     */
    CoopConfiguration getCoopConfiguration() throws DataProviderException;
}
