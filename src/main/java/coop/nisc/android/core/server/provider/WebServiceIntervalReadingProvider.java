package coop.nisc.android.core.server.provider;

import coop.nisc.android.core.annotation.Secured;
import coop.nisc.android.core.pojo.reading.MeterLocationReadingSummary;
import coop.nisc.android.core.pojo.reading.OldIntervalReadingRequest;
import coop.nisc.android.core.server.RestClient;
import coop.nisc.android.core.server.response.DataProviderException;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * The {@link ServerIntervalReadingProvider} that DefaultModule binds, calling the cloud API
 * through the secured REST client, asked for on each call so that it carries the token stored by then.
 */
public class WebServiceIntervalReadingProvider implements ServerIntervalReadingProvider {

    private final Provider<RestClient> restClientProvider;

    @Inject
    public WebServiceIntervalReadingProvider(@Secured final Provider<RestClient> restClientProvider) {
        this.restClientProvider = restClientProvider;
    }

    @Override
    public List<MeterLocationReadingSummary> getIntervalReadings(final OldIntervalReadingRequest request)
            throws DataProviderException {
        return Arrays.asList(restClientProvider.get().post("readings/interval", request, MeterLocationReadingSummary[].class));
    }
}
