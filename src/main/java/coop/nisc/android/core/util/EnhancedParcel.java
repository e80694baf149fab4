package coop.nisc.android.core.util;

import android.os.Parcel;

import java.util.Date;

/**
 * Reads and writes, in place, enums, booleans, nullable doubles and dates. Its calls may be mixed
 * with the Parcel's own calls; each value is read back with the method that wrote it.
 */
public final class EnhancedParcel {

    private final Parcel parcel;

    public EnhancedParcel(Parcel parcel) {
        this.parcel = parcel;
    }

    /**
     * Writes the constant's name, or null.
     */
    public void writeEnum(Enum<?> value) {
        parcel.writeString(value == null ? null : value.name());
    }

    public <T extends Enum<T>> T readEnum(Class<T> enumClass) {
        String name = parcel.readString();
        return name == null ? null : Enum.valueOf(enumClass, name);
    }

    public void writeBoolean(boolean value) {
        parcel.writeByte((byte) (value ? 1 : 0));
    }

    public boolean readBoolean() {
        return parcel.readByte() != 0;
    }

    /**
     * Writes a presence flag, then the value when there is one.
     */
    public void writeNullableDouble(Double value) {
        writeBoolean(value != null);
        if (value != null) {
            parcel.writeDouble(value);
        }
    }

    public Double readNullableDouble() {
        return readBoolean() ? parcel.readDouble() : null;
    }

    /**
     * Writes a presence flag, then the time when there is a date.
     */
    public void writeDate(Date date) {
        writeBoolean(date != null);
        if (date != null) {
            parcel.writeLong(date.getTime());
        }
    }

    public Date readDate() {
        return readBoolean() ? new Date(parcel.readLong()) : null;
    }
}
