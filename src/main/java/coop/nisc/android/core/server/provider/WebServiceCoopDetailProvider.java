package coop.nisc.android.core.server.provider;

import coop.nisc.android.core.pojo.utility.CoopDetail;
import coop.nisc.android.core.server.RestClient;
import coop.nisc.android.core.server.response.DataProviderException;

import javax.inject.Inject;

/**
 * The {@link CoopDetailProvider} that DefaultModule binds. The details are the co-op's, so the
 * basic client serves them.
 */
public class WebServiceCoopDetailProvider implements CoopDetailProvider {

    private final RestClient restClient;

    @Inject
    public WebServiceCoopDetailProvider(final RestClient restClient) {
        this.restClient = restClient;
    }

    @Override
    public CoopDetail getCoopDetail() throws DataProviderException {
        return restClient.get("coop/detail", CoopDetail.class);
    }
}
