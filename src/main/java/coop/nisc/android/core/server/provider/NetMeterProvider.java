package coop.nisc.android.core.server.provider;

import coop.nisc.android.core.server.response.DataProviderException;

/**
 * Bound in DefaultModule to {@link WebServiceNetMeterProvider}.
 */
public interface NetMeterProvider {

    /**
     * @return the numbers of the user's net meters
     */
    String[] getNetMeters(String username) throws DataProviderException;
}
