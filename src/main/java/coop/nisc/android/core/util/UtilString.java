package coop.nisc.android.core.util;

/**
 * String helpers.
 */
public final class UtilString {

    private UtilString() {
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }

    /**
     * @return the html without its img tags
     */
    public static String removeHtmlImageTags(String html) {
        return html == null ? null : html.replaceAll("(?i)<img[^>]*>", "");
    }

    /**
     * Null-safe: two nulls are equal, a null and a string are not.
     */
    public static boolean equalsIgnoreCase(String first, String second) {
        return first == null ? second == null : first.equalsIgnoreCase(second);
    }
}
