package coop.nisc.android.core.server.provider;

import com.google.gson.JsonObject;

import coop.nisc.android.core.server.response.DataProviderException;

/**
 * Bound in DefaultModule to {@link WebServiceUserProfileProvider}.
 */
public interface UserProfileProvider {

    /**
     * @return the profile registered under the email
     */
    JsonObject getUserProfile(String email) throws DataProviderException;

    /**
     * @return the permissions of the logged-in user
     */
    String[] getUserPermissions() throws DataProviderException;
}
