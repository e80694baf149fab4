package coop.nisc.android.core.util;

/**
 * Object helpers.
 */
public final class UtilObject {

    private UtilObject() {
    }

    /**
     * @return value, or fallback when value is null
     */
    public static <T> T defaultIfNull(T value, T fallback) {
        return value != null ? value : fallback;
    }
}
