package coop.nisc.android.core.server.provider;

import coop.nisc.android.core.annotation.Secured;
import coop.nisc.android.core.pojo.reading.MeterLocationReadingSummary;
import coop.nisc.android.core.pojo.reading.OldIntervalReadingRequest;
import coop.nisc.android.core.server.RestClient;
import coop.nisc.android.core.server.response.DataProviderException;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * The {@link ServerIntervalReadingProvider} that DefaultModule binds, calling the cloud API
 * through the secured REST client.
 */
public class WebServiceIntervalReadingProvider implements ServerIntervalReadingProvider {

    private final RestClient restClient;

    @Inject
    public WebServiceIntervalReadingProvider(@Secured final RestClient restClient) {
        this.restClient = restClient;
    }

    @Override
    public List<MeterLocationReadingSummary> getIntervalReadings(final OldIntervalReadingRequest request)
            throws DataProviderException {
        return Arrays.asList(restClient.post("readings/interval", request, MeterLocationReadingSummary[].class));
    }
}
