/*
 * Room calls this pair to write a UnitsOfMeasure column as text and to turn that text back into
 * the constant.
 */
package coop.nisc.android.core.database.type_converter;

import androidx.room.TypeConverter;

import coop.nisc.android.core.pojo.reading.UnitsOfMeasure;

/**
 * Stores a UnitsOfMeasure as its constant name; null stays null.
 */
public class UnitsOfMeasureStringTypeConverter {

    @TypeConverter
    public String fromUnitsOfMeasure(UnitsOfMeasure value) {
        return value == null ? null : value.name();
    }

    @TypeConverter
    public UnitsOfMeasure toUnitsOfMeasure(String value) {
        // valueOf throws IllegalArgumentException when the stored text matches no constant name,
        // for example after a constant is renamed.
        return value == null ? null : UnitsOfMeasure.valueOf(value);
    }
}
