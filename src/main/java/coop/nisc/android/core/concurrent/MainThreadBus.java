package coop.nisc.android.core.concurrent;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;

import javax.inject.Inject;

/**
 * An Otto bus that delivers every event on the main thread, whichever thread posts it.
 */
public class MainThreadBus extends Bus {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Inject
    public MainThreadBus() {
    }

    /**
     * Delivers at once on the main thread; from another thread, hands the event to the main thread.
     */
    @Override
    public void post(final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.post(event);
        } else {
            mainHandler.post(() -> MainThreadBus.super.post(event));
        }
    }
}
