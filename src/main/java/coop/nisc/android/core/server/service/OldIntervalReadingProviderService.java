package coop.nisc.android.core.server.service;

import android.app.IntentService;
import android.content.Intent;

import coop.nisc.android.core.dependencyinjection.SmartHubToothpick;
import coop.nisc.android.core.log.impl.Logger;
import coop.nisc.android.core.pojo.reading.OldIntervalReadingRequest;
import coop.nisc.android.core.server.provider.OldDatabaseIntervalReadingProvider;
import coop.nisc.android.core.server.provider.ServerIntervalReadingProvider;
import coop.nisc.android.core.server.response.DataProviderException;

import javax.inject.Inject;

import toothpick.Toothpick;

/**
 * Started by the intent of OldUtilIntervalReading.getIntentForRequest, with the action
 * coop.nisc.android.core.intent.action.ACTION_GET_INTERVAL_READINGS and the request in the extra
 * coop.nisc.android.core.IntervalReadingRequest. Each intent is handled in turn on a worker thread:
 * the readings of the request are fetched from the cloud API and stored in the reading cache. The
 * intent carries no receiver, so nothing is sent back.
 */
public class OldIntervalReadingProviderService extends IntentService {

    private static final String EXTRA_INTERVAL_READING_REQUEST = "coop.nisc.android.core.IntervalReadingRequest";

    @Inject
    ServerIntervalReadingProvider serverIntervalReadingProvider;

    @Inject
    OldDatabaseIntervalReadingProvider databaseIntervalReadingProvider;

    public OldIntervalReadingProviderService() {
        super("OldIntervalReadingProviderService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Toothpick.inject(this, SmartHubToothpick.getInjector());
    }

    /**
     * A failed fetch is logged and stores nothing.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        final OldIntervalReadingRequest request = intent.getParcelableExtra(EXTRA_INTERVAL_READING_REQUEST);
        try {
            databaseIntervalReadingProvider.insertReadings(request,
                    serverIntervalReadingProvider.getIntervalReadings(request), System.currentTimeMillis());
        } catch (DataProviderException e) {
            Logger.e(OldIntervalReadingProviderService.class, e.getMessage());
        }
    }
}
