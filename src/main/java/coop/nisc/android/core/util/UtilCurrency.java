package coop.nisc.android.core.util;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Currency helpers.
 */
public final class UtilCurrency {

    private UtilCurrency() {
    }

    /**
     * @return the amount in US dollars, e.g. $12.34
     */
    public static String formatCurrency(double amount) {
        return NumberFormat.getCurrencyInstance(Locale.US).format(amount);
    }
}
