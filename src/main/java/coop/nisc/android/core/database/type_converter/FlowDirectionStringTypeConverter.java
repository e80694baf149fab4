/*
 * Room calls this pair to write a FlowDirection column as text and to turn that text back into the
 * constant.
 */
package coop.nisc.android.core.database.type_converter;

import androidx.room.TypeConverter;

import coop.nisc.android.core.pojo.reading.FlowDirection;

/**
 * Stores a FlowDirection as its constant name; null stays null.
 */
public class FlowDirectionStringTypeConverter {

    @TypeConverter
    public String fromFlowDirection(FlowDirection value) {
        return value == null ? null : value.name();
    }

    @TypeConverter
    public FlowDirection toFlowDirection(String value) {
        // valueOf throws IllegalArgumentException when the stored text matches no constant name,
        // for example after a constant is renamed.
        return value == null ? null : FlowDirection.valueOf(value);
    }
}
