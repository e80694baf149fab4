/*
 * Declares a single call that returns a CoopDetail.
 */
package coop.nisc.android.core.server.provider;

import coop.nisc.android.core.pojo.utility.CoopDetail;
import coop.nisc.android.core.server.response.DataProviderException;

/**
 * Bound in DefaultModule to {@link WebServiceCoopDetailProvider}.
 */
public interface CoopDetailProvider {

    /**
     * Callers must catch or rethrow the checked DataProviderException this declares.
     */
    CoopDetail getCoopDetail() throws DataProviderException;
}
