package coop.nisc.android.core.server.provider;

import coop.nisc.android.core.pojo.utility.CoopConfiguration;
import coop.nisc.android.core.server.RestClient;
import coop.nisc.android.core.server.response.DataProviderException;

import javax.inject.Inject;

/**
 * The {@link CoopConfigurationProvider} that DefaultModule binds. The configuration is the co-op's,
 * not the user's, so the basic client serves it.
 */
public class WebServiceCoopConfigurationProvider implements CoopConfigurationProvider {

    private final RestClient restClient;

    @Inject
    public WebServiceCoopConfigurationProvider(final RestClient restClient) {
        this.restClient = restClient;
    }

    @Override
    public CoopConfiguration getCoopConfiguration() throws DataProviderException {
        return restClient.get("coop/configuration", CoopConfiguration.class);
    }
}
