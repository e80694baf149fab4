package coop.nisc.android.core.smarthubwifi.server.provider;

import coop.nisc.android.core.server.response.DataProviderException;
import coop.nisc.android.core.smarthubwifi.pojo.AccessToken;
import coop.nisc.android.core.smarthubwifi.pojo.MemberLoginPayload;
import coop.nisc.android.core.smarthubwifi.server.WIFIRestClient;

import javax.inject.Inject;

/**
 * The {@link WIFISetupProvider} that DefaultModule binds. The member login carries its own token,
 * so the client adds none.
 */
public class WIFIWebServiceSetupProvider implements WIFISetupProvider {

    private final WIFIRestClient restClient;

    @Inject
    public WIFIWebServiceSetupProvider(final WIFIRestClient restClient) {
        this.restClient = restClient;
    }

    @Override
    public AccessToken memberLogin(final MemberLoginPayload memberLoginPayload) throws DataProviderException {
        return restClient.post("wifi/member/login", memberLoginPayload, AccessToken.class);
    }
}
