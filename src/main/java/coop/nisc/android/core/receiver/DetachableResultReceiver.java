package coop.nisc.android.core.receiver;

import android.os.Handler;
import android.os.ResultReceiver;

/**
 * A result receiver that widgets keep in their saved state; it is parceled as a plain
 * ResultReceiver.
 */
public class DetachableResultReceiver extends ResultReceiver {

    public DetachableResultReceiver(Handler handler) {
        super(handler);
    }
}
