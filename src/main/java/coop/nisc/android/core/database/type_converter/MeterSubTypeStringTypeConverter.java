package coop.nisc.android.core.database.type_converter;

import androidx.room.TypeConverter;

import coop.nisc.android.core.pojo.meter.MeterSubType;

/**
 * Stores a MeterSubType as its constant name; null stays null.
 */
public class MeterSubTypeStringTypeConverter {

    @TypeConverter
    public String fromMeterSubType(MeterSubType value) {
        return value == null ? null : value.name();
    }

    @TypeConverter
    public MeterSubType toMeterSubType(String value) {
        return value == null ? null : MeterSubType.valueOf(value);
    }
}
