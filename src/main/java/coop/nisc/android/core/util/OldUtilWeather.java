/*
 * Converts Celsius temperatures to Fahrenheit.
 */
package coop.nisc.android.core.util;

/**
 * Weather helpers.
 */
public final class OldUtilWeather {

    private OldUtilWeather() {
    }

    public static double convertToFahrenheit(double celsius) {
        // Example: 100 gives 100 * 9 / 5 + 32 = 212.
        return celsius * 9 / 5 + 32;
    }
}
