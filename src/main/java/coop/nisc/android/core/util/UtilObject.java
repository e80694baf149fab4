package coop.nisc.android.core.util;

import androidx.annotation.NonNull;

/**
 * Object helpers.
 */
public final class UtilObject {

    private UtilObject() {
    }

    /**
     * @return value, or fallback when value is null
     */
    @NonNull
    public static <T> T defaultIfNull(T value, T fallback) {
        return value != null ? value : fallback;
    }
}
