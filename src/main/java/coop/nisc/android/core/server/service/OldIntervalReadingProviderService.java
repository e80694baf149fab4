package coop.nisc.android.core.server.service;

import android.app.IntentService;
import android.content.Intent;

/**
 * Started by the intent of OldUtilIntervalReading.getIntentForRequest, with the action
 * coop.nisc.android.core.intent.action.ACTION_GET_INTERVAL_READINGS and the request in the extra
 * coop.nisc.android.core.IntervalReadingRequest. Each intent is handled in turn on a worker thread.
 */
public class OldIntervalReadingProviderService extends IntentService {

    public OldIntervalReadingProviderService() {
        super("OldIntervalReadingProviderService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
    }
}
