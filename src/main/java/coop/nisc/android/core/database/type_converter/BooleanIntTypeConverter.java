/*
 * Room calls this pair to store a boolean column as an integer and to read it back.
 */
package coop.nisc.android.core.database.type_converter;

import androidx.room.TypeConverter;

/**
 * Stores true as 1 and false as 0.
 */
public class BooleanIntTypeConverter {

    @TypeConverter
    public int fromBoolean(boolean value) {
        return value ? 1 : 0;
    }

    @TypeConverter
    public boolean toBoolean(int value) {
        // Any nonzero integer reads back as true, not only 1.
        return value != 0;
    }
}
