package coop.nisc.android.core.database.type_converter;

import androidx.room.TypeConverter;

import coop.nisc.android.core.pojo.reading.Industry;

/**
 * Stores an Industry as its constant name; null stays null.
 */
public class IndustryStringTypeConverter {

    @TypeConverter
    public String fromIndustry(Industry value) {
        return value == null ? null : value.name();
    }

    @TypeConverter
    public Industry toIndustry(String value) {
        return value == null ? null : Industry.valueOf(value);
    }
}
