/*
 * Checks the day, week, month and year view types: the range each reports for an offset or a date,
 * how prev and next move it, its chart title, and that its state survives a write to and read from
 * a Parcel. Expected values are computed with a Calendar in America/New_York, so they match only
 * if the view types use that zone too. Reading prev or next moves the view's current range, so
 * statement order within a test matters. The billing month variant follows a given list of billing
 * periods and stops at its first and last period.
 */
package coop.nisc.android.core.graph.view

import android.os.Parcel
import coop.nisc.android.core.graph.view.impl.OldDayViewType
import coop.nisc.android.core.graph.view.impl.OldMonthViewType
import coop.nisc.android.core.graph.view.impl.OldWeekViewType
import coop.nisc.android.core.graph.view.impl.OldYearViewType
import coop.nisc.android.core.pojo.reading.Interval
import coop.nisc.android.core.pojo.reading.Read
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class ViewTypesTest {

    private val zone = TimeZone.getTimeZone("America/New_York")

    private fun cal(change: Calendar.() -> Unit = {}) = Calendar.getInstance(zone, Locale.US).apply(change)

    /**
     * Truncates the calendar to the start of its day in place and returns that instant in
     * milliseconds.
     */
    private fun Calendar.midnight() = apply {
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    /**
     * Formats each instant as month, day and year in the zone and joins several with " - ", the
     * form expected for a range title.
     */
    private fun title(vararg millis: Long) =
        millis.joinToString(" - ") { SimpleDateFormat("MMM d, yyyy", Locale.US).apply { timeZone = zone }.format(Date(it)) }

    /**
     * Writes the view as a Parcelable, rewinds and reads it back, so only state kept by the parcel
     * code survives.
     */
    private fun <T : OldViewType> roundTrip(view: T): T {
        val parcel = Parcel.obtain()
        parcel.writeParcelable(view, 0)
        parcel.setDataPosition(0)
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        return parcel.readParcelable<OldViewType>(OldViewType::class.java.classLoader) as T
    }

    /**
     * Clearing first leaves no seconds or milliseconds from the current time; month is the
     * zero-based Calendar constant.
     */
    private fun day(month: Int, day: Int, year: Int = 2024, hour: Int = 0) =
        cal { clear(); set(year, month, day, hour, 0) }.timeInMillis

    @Test
    fun dayViewMovesByDaysAndSurvivesParcel() {
        val view = OldDayViewType(0, "Hour", "kWh")
        val today = cal().midnight()
        // Offset 0 starts at today's midnight, and for a day view last equals that start.
        assertEquals(today, view.current.start)
        assertEquals(today, view.current.last)
        // The current day's end is held at or before now rather than at the next midnight.
        assertTrue(view.current.end <= System.currentTimeMillis())
        assertEquals(1416, view.viewRangeMax)

        val yesterday = cal { add(Calendar.DAY_OF_MONTH, -1) }.midnight()
        // prev returns the moved view, now one day back.
        assertEquals(yesterday, view.prev.start)
        // After prev, the current range ends one millisecond before today's midnight.
        assertEquals(today - 1, view.current.end)
        // A single-day range titles with one date.
        assertEquals(title(yesterday), view.chartTitle)

        // The copy keeps the moved-back position, not the offset it was built with.
        val copy = roundTrip(view)
        assertEquals(yesterday, copy.current.start)
        // next on the original brings it back to today.
        assertEquals(today, view.next.start)
        val twoDaysAgo = cal { add(Calendar.DAY_OF_MONTH, -2) }.time
        // A date two days back picks the same day as offset -2.
        assertEquals(OldDayViewType(-2, "", "").current.start, OldDayViewType(twoDaysAgo, "", "").current.start)
    }

    @Test
    fun weekRunsSundayToSaturdayAndTheCurrentWeekEndsNow() {
        // With Locale.US, setting the day of week yields this week's Sunday.
        val sunday = cal { set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY) }.midnight()
        val view = OldWeekViewType(0, "", "")
        assertEquals(sunday, view.current.start)
        assertEquals(sunday, view.current.last)
        assertTrue(view.current.end <= System.currentTimeMillis())
        assertEquals(7, view.viewRangeMax)

        val lastSunday = cal { timeInMillis = sunday; add(Calendar.DATE, -7) }.timeInMillis
        // A past week runs a full seven days, ending one millisecond before the next Sunday.
        assertEquals(lastSunday to sunday - 1, view.prev.let { it.start to it.end })
        assertEquals(title(lastSunday, sunday - 1), view.chartTitle)
        assertEquals(lastSunday, roundTrip(view).current.start)
        val threeWeeksAgo = cal { add(Calendar.DATE, -21) }.time
        // A date 21 days back lands in the same week as offset -3.
        assertEquals(OldWeekViewType(-3, "", "").current.start, OldWeekViewType(threeWeeksAgo, "", "").current.start)
    }

    @Test
    fun calendarMonthRunsFromTheFirstToTheLastDay() {
        // Setting the first day before going back a month avoids clamping to a shorter month's
        // last day.
        val first = cal { set(Calendar.DAY_OF_MONTH, 1); add(Calendar.MONTH, -1) }.midnight()
        val last = cal { timeInMillis = first; add(Calendar.MONTH, 1) }.timeInMillis - 1
        // A null period list and an empty one both give plain calendar months.
        for (view in listOf(OldMonthViewType(-1, "", "", null), OldMonthViewType(-1, "", "", ArrayList()))) {
            assertEquals(first to last, view.current.let { it.start to it.end })
            assertEquals(title(first, last), view.chartTitle)
            assertEquals(first, roundTrip(view).current.start)
        }
        // Day 15 keeps the date well inside the month two months back, whatever today is.
        val twoMonthsAgo = cal { set(Calendar.DAY_OF_MONTH, 15); add(Calendar.MONTH, -2) }.time
        assertEquals(OldMonthViewType(-2, "", "", null).current.start, OldMonthViewType(twoMonthsAgo, "", "", null).current.start)
    }

    @Test
    fun billingMonthFollowsThePeriodsAndClampsToThem() {
        // Three consecutive billing periods; the last ends at noon on its end day.
        val periods = listOf(
            Read(Interval(day(Calendar.DECEMBER, 1, 2023), day(Calendar.JANUARY, 1))),
            Read(Interval(day(Calendar.JANUARY, 1), day(Calendar.FEBRUARY, 1))),
            Read(Interval(day(Calendar.FEBRUARY, 1), day(Calendar.FEBRUARY, 29, hour = 12))),
        )
        val view = OldMonthViewType(0, "", "", periods)
        // The latest period includes its end day; earlier ones end a second before it.
        assertEquals(day(Calendar.FEBRUARY, 1) to day(Calendar.MARCH, 1) - 1000, view.current.let { it.start to it.end })
        // For a billing month, last equals the end.
        assertEquals(view.current.end, view.current.last)
        assertEquals(periods[2], view.current.currentBillingPeriod)
        // prev moves to the January period, which ends 1000 ms before its end date.
        val january = view.prev
        assertEquals(day(Calendar.JANUARY, 1) to day(Calendar.FEBRUARY, 1) - 1000, january.start to january.end)
        assertEquals(32, january.maximum)
        // The parcel keeps the period the view moved to.
        assertEquals(periods[1], roundTrip(view).current.currentBillingPeriod)

        // From January, the first prev reaches December and the second stays there, because no
        // earlier period exists.
        repeat(2) { view.prev }
        assertEquals(periods[0], view.current.currentBillingPeriod)
        // Four steps forward pass January and February; the last two stay on the latest period.
        repeat(4) { view.next }
        assertEquals(periods[2], view.current.currentBillingPeriod)
        // A date inside a period selects that period; a date after all periods falls back to the
        // latest one.
        assertEquals(periods[1], OldMonthViewType(Date(day(Calendar.JANUARY, 15)), "", "", periods).current.currentBillingPeriod)
        assertEquals(periods[2], OldMonthViewType(Date(day(Calendar.JUNE, 15)), "", "", periods).current.currentBillingPeriod)
    }

    @Test
    fun yearRunsJanuaryToDecemberWithoutClamping() {
        val view = OldYearViewType(-1, "", "")
        val start = cal { set(Calendar.DAY_OF_YEAR, 1); add(Calendar.YEAR, -1) }.midnight()
        val end = cal { timeInMillis = start; add(Calendar.YEAR, 1) }.timeInMillis - 1
        // A year runs from January 1 at midnight to one millisecond before the next January 1.
        assertEquals(start to end, view.current.let { it.start to it.end })
        // Unlike the range, last is today's midnight, even for a past year.
        assertEquals(cal().midnight(), view.current.last)
        assertEquals(12, view.viewRangeMax)
        assertEquals(title(start, end), view.chartTitle)
        // The parcel copy's current range compares equal to the original's.
        assertEquals(view.current, roundTrip(view).current)
        assertEquals(start, OldYearViewType(cal { add(Calendar.YEAR, -1) }.time, "", "").current.start)
        // The current year's range is not cut at now; it ends at year's end, in the future.
        assertTrue(view.next.end > System.currentTimeMillis())
    }
}
