package coop.nisc.android.core.event.graph;

import android.os.Bundle;

/**
 * Posted when a loaded usage dashboard widget is clicked; the extras carry its view type, date,
 * service location and meter id.
 */
public class UsageDashboardWidgetClickedEvent {
    private final Bundle extras;

    public UsageDashboardWidgetClickedEvent(Bundle extras) {
        this.extras = extras;
    }

    public Bundle getExtras() {
        return extras;
    }
}
