package coop.nisc.android.core.pojo.usage

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import java.util.Calendar

/**
 * The month a reading was billed in. month counts from 0 as Calendar.MONTH does. The server sends
 * the year 9999 for readings not billed yet.
 */
@Parcelize
data class RevenueMonth(
    val year: Int,
    val month: Int,
) : Parcelable {

    /**
     * The month that holds millis in the time zone of calendar. The calendar is moved to millis.
     */
    constructor(millis: Long, calendar: Calendar) : this(
        calendar.apply { timeInMillis = millis }.get(Calendar.YEAR),
        calendar.get(Calendar.MONTH),
    )

    /**
     * @return the first moment of the month in the time zone of calendar, which is moved there
     */
    fun asTimestamp(calendar: Calendar): Long {
        calendar.clear()
        calendar.set(year, month, 1)
        return calendar.timeInMillis
    }
}
