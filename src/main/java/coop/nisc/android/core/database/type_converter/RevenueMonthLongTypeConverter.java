package coop.nisc.android.core.database.type_converter;

import androidx.room.TypeConverter;

import coop.nisc.android.core.pojo.usage.RevenueMonth;
import coop.nisc.android.core.util.UtilDate;

/**
 * Stores a revenue month as its time in milliseconds in the server calendar, so that the queries
 * can compare it with millisecond bounds. A null revenue month is stored as 0 and read back as null.
 */
public class RevenueMonthLongTypeConverter {

    @TypeConverter
    public long fromRevenueMonth(RevenueMonth revenueMonth) {
        return revenueMonth == null ? 0L : revenueMonth.asTimestamp(UtilDate.getServerCalendarInstance());
    }

    @TypeConverter
    public RevenueMonth toRevenueMonth(long millis) {
        return millis == 0L ? null : new RevenueMonth(millis, UtilDate.getServerCalendarInstance());
    }
}
