/*
 * Null-tolerant emptiness checks for maps and collections, and a split-then-trim of a delimited
 * string.
 */
package coop.nisc.android.core.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Collection helpers.
 */
public final class UtilCollection {

    private UtilCollection() {
    }

    public static boolean isNullOrEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isNullOrEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * @return the parts of value split around matches of regex, each trimmed
     */
    public static Collection<String> toCollection(String value, String regex) {
        List<String> parts = new ArrayList<>();
        // split drops trailing empty parts but keeps inner ones, so "a, ,b," with "," gives [a,
        // "", b]. A null value throws.
        for (String part : value.split(regex)) {
            parts.add(part.trim());
        }
        return parts;
    }
}
