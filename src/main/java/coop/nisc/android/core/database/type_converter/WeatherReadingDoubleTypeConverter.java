package coop.nisc.android.core.database.type_converter;

import androidx.room.TypeConverter;

import coop.nisc.android.core.pojo.weather.WeatherReading;

/**
 * Stores a weather reading as its temperature; a null reading or temperature stays null.
 */
public class WeatherReadingDoubleTypeConverter {

    @TypeConverter
    public Double fromWeatherReading(WeatherReading weatherReading) {
        return weatherReading == null ? null : weatherReading.getTemperature();
    }

    @TypeConverter
    public WeatherReading toWeatherReading(Double temperature) {
        return temperature == null ? null : new WeatherReading(temperature);
    }
}
