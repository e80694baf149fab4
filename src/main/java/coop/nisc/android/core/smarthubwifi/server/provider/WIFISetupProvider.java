package coop.nisc.android.core.smarthubwifi.server.provider;

import coop.nisc.android.core.server.response.DataProviderException;
import coop.nisc.android.core.smarthubwifi.pojo.AccessToken;
import coop.nisc.android.core.smarthubwifi.pojo.MemberLoginPayload;

/**
 * Bound in DefaultModule to {@link WIFIWebServiceSetupProvider}.
 */
public interface WIFISetupProvider {

    /**
     * @return the Wi-Fi service's token for the member the payload's OAuth token names
     */
    AccessToken memberLogin(MemberLoginPayload memberLoginPayload) throws DataProviderException;
}
