package coop.nisc.android.core.util;

import android.webkit.URLUtil;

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

    /**
     * @return the url trimmed, with http added when it has no scheme, or null when it is missing
     * or not a network url
     */
    public static String fixUrl(String url) {
        if (url == null) {
            return null;
        }
        String fixed = url.trim();
        if (fixed.startsWith("//")) {
            fixed = "http:" + fixed;
        } else if (!fixed.isEmpty() && !fixed.matches("(?i)^[a-z][a-z0-9+.-]*:.*")) {
            fixed = "http://" + fixed;
        }
        return URLUtil.isNetworkUrl(fixed) ? fixed : null;
    }

    /**
     * @return the value without leading and trailing whitespace, including newlines and
     * non-breaking spaces
     */
    public static String thoroughTrim(String value) {
        return value == null ? null : value.replaceAll("^[\\s\\u00A0]+|[\\s\\u00A0]+$", "");
    }
}
