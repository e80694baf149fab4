package coop.nisc.android.core.log.impl;

import android.util.Log;

/**
 * Logs under the simple name of the class that logs. A null message is logged as "null".
 */
public final class Logger {

    private Logger() {
    }

    public static void e(Class<?> cls, String message) {
        Log.e(cls.getSimpleName(), String.valueOf(message));
    }

    public static void e(Class<?> cls, String message, Throwable throwable) {
        Log.e(cls.getSimpleName(), String.valueOf(message), throwable);
    }
}
