package coop.nisc.android.core.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Encoding and encryption helpers.
 */
public final class UtilCrypto {

    private UtilCrypto() {
    }

    public static String decodeBase64(String encoded) {
        return new String(Base64.decode(encoded, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
