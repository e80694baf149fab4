package coop.nisc.android.core.model.modelcontroller;

import coop.nisc.android.core.server.provider.NetMeterProvider;
import coop.nisc.android.core.server.provider.OldDatabaseIntervalReadingProvider;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

/**
 * Fetches the user's net meters and marks them in the interval reading cache. Bound to itself in
 * DefaultModule.
 */
public class NetMeterModelController {

    private final NetMeterProvider netMeterProvider;
    private final OldDatabaseIntervalReadingProvider databaseIntervalReadingProvider;

    @Inject
    public NetMeterModelController(final NetMeterProvider netMeterProvider,
                                   final OldDatabaseIntervalReadingProvider databaseIntervalReadingProvider) {
        this.netMeterProvider = netMeterProvider;
        this.databaseIntervalReadingProvider = databaseIntervalReadingProvider;
    }

    /**
     * The fetch and the marking run on the io scheduler once subscribed; the item is the net
     * meters' numbers.
     */
    public Flowable<List<String>> getFlowable(final Parameters parameters) {
        return Flowable.fromCallable(() -> Arrays.asList(netMeterProvider.getNetMeters(parameters.username)))
                .doOnNext(databaseIntervalReadingProvider::markNetMeters)
                .subscribeOn(Schedulers.io());
    }

    public static class Parameters {

        private final String username;

        public Parameters(final String username) {
            this.username = username;
        }
    }
}
