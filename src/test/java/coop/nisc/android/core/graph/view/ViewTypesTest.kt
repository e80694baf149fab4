package coop.nisc.android.core.graph.view

import android.os.Parcel
import coop.nisc.android.core.graph.view.impl.OldDayViewType
import coop.nisc.android.core.graph.view.impl.OldMonthViewType
import coop.nisc.android.core.graph.view.impl.OldWeekViewType
import coop.nisc.android.core.graph.view.impl.OldYearViewType
import coop.nisc.android.core.pojo.reading.Interval
import coop.nisc.android.core.pojo.reading.Read
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class ViewTypesTest {

    private val zone = TimeZone.getTimeZone("America/New_York")

    private fun cal(change: Calendar.() -> Unit = {}) = Calendar.getInstance(zone, Locale.US).apply(change)

    private fun Calendar.midnight() = apply {
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }

    private fun title(vararg millis: Long) =
        millis.joinToString(" - ") { SimpleDateFormat("MMM d, yyyy", Locale.US).apply { timeZone = zone }.format(Date(it)) }

    private fun <T : OldViewType> roundTrip(view: T): T {
        val parcel = Parcel.obtain()
        parcel.writeParcelable(view, 0)
        parcel.setDataPosition(0)
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        return (parcel.readParcelable<OldViewType>(OldViewType::class.java.classLoader) as T).also { parcel.recycle() }
    }

    private fun period(start: Calendar, end: Calendar) = Read(Interval(start.timeInMillis, end.timeInMillis))

    private fun day(month: Int, day: Int, year: Int = 2024, hour: Int = 0) =
        cal { clear(); set(year, month, day, hour, 0) }

    @Test
    fun dayViewMovesByDaysAndSurvivesParcel() {
        assertNotNull(RuntimeEnvironment.getApplication())
        val view = OldDayViewType(0, "Hour", "kWh")
        val today = cal().midnight().timeInMillis
        assertEquals(today, view.current.start)
        assertEquals(today, view.current.last)
        assertTrue(view.current.end <= System.currentTimeMillis())
        assertEquals(ViewType.Day, view.viewType)
        assertEquals(1416, view.viewRangeMax)

        val yesterday = cal { add(Calendar.DAY_OF_MONTH, -1) }.midnight()
        val prev = view.prev
        assertEquals(yesterday.timeInMillis, prev.start)
        assertEquals(today - 1, prev.end)
        assertEquals(title(yesterday.timeInMillis), view.chartTitle)

        val copy = roundTrip(view)
        assertEquals(view.current, copy.current)
        assertEquals(yesterday.timeInMillis, copy.current.start)
        assertEquals("Hour", copy.xAxisLabel)
        assertEquals("kWh", copy.yAxisLabel)
        assertEquals(today, view.next.start)

        val twoDaysAgo = cal { add(Calendar.DAY_OF_MONTH, -2) }.time
        assertEquals(OldDayViewType(-2, "", "").current.start, OldDayViewType(twoDaysAgo, "", "").current.start)
    }

    @Test
    fun weekRunsSundayToSaturdayAndTheCurrentWeekEndsNow() {
        val sunday = cal { set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY) }.midnight()
        val current = OldWeekViewType(0, "", "")
        assertEquals(sunday.timeInMillis, current.current.start)
        assertTrue(current.current.end <= System.currentTimeMillis())
        assertEquals(sunday.timeInMillis, current.current.last)
        assertEquals(7, current.viewRangeMax)

        val lastWeek = current.prev
        val lastSunday = cal { timeInMillis = sunday.timeInMillis; add(Calendar.DATE, -7) }
        val saturdayEnd = cal { timeInMillis = sunday.timeInMillis; add(Calendar.MILLISECOND, -1) }
        assertEquals(lastSunday.timeInMillis, lastWeek.start)
        assertEquals(saturdayEnd.timeInMillis, lastWeek.end)
        assertEquals(title(lastSunday.timeInMillis, saturdayEnd.timeInMillis), current.chartTitle)
        assertEquals(lastWeek.start, roundTrip(current).current.start)

        val threeWeeksAgo = cal { add(Calendar.DATE, -21) }.time
        assertEquals(OldWeekViewType(-3, "", "").current.start, OldWeekViewType(threeWeeksAgo, "", "").current.start)
    }

    @Test
    fun calendarMonthRunsFromTheFirstToTheLastDay() {
        val first = cal { set(Calendar.DAY_OF_MONTH, 1); add(Calendar.MONTH, -1) }.midnight()
        val last = cal { timeInMillis = first.timeInMillis; add(Calendar.MONTH, 1); add(Calendar.MILLISECOND, -1) }
        for (view in listOf(OldMonthViewType(-1, "", "", null), OldMonthViewType(-1, "", "", ArrayList()))) {
            assertEquals(ViewType.Month, view.viewType)
            assertEquals(first.timeInMillis, view.current.start)
            assertEquals(last.timeInMillis, view.current.end)
            assertEquals(title(first.timeInMillis, last.timeInMillis), view.chartTitle)
            assertEquals(first.timeInMillis, roundTrip(view).current.start)
        }
        val twoMonthsAgo = cal { set(Calendar.DAY_OF_MONTH, 15); add(Calendar.MONTH, -2) }.time
        assertEquals(OldMonthViewType(-2, "", "", null).current.start, OldMonthViewType(twoMonthsAgo, "", "", null).current.start)
    }

    @Test
    fun billingMonthFollowsThePeriodsAndClampsToThem() {
        val periods = listOf(
            period(day(Calendar.DECEMBER, 1, 2023), day(Calendar.JANUARY, 1)),
            period(day(Calendar.JANUARY, 1), day(Calendar.FEBRUARY, 1)),
            period(day(Calendar.FEBRUARY, 1), day(Calendar.FEBRUARY, 29, hour = 12)),
        )
        val view = OldMonthViewType(0, "", "", periods)
        // The latest period includes its end day.
        assertEquals(day(Calendar.FEBRUARY, 1).timeInMillis, view.current.start)
        assertEquals(day(Calendar.MARCH, 1).timeInMillis - 1000, view.current.end)
        assertEquals(view.current.end, view.current.last)
        assertEquals(periods[2], view.current.currentBillingPeriod)

        // Earlier periods end one second before their end day.
        val january = view.prev
        assertEquals(day(Calendar.JANUARY, 1).timeInMillis, january.start)
        assertEquals(day(Calendar.FEBRUARY, 1).timeInMillis - 1000, january.end)
        assertEquals(32, january.maximum)
        assertEquals(periods[1], roundTrip(view).current.currentBillingPeriod)

        view.prev
        view.prev
        assertEquals(day(Calendar.DECEMBER, 1, 2023).timeInMillis, view.current.start)
        repeat(4) { view.next }
        assertEquals(periods[2], view.current.currentBillingPeriod)

        assertEquals(periods[1], OldMonthViewType(day(Calendar.JANUARY, 15).time, "", "", periods).current.currentBillingPeriod)
        assertEquals(periods[2], OldMonthViewType(day(Calendar.JUNE, 15).time, "", "", periods).current.currentBillingPeriod)
    }

    @Test
    fun yearRunsJanuaryToDecemberWithoutClamping() {
        val view = OldYearViewType(-1, "", "")
        val start = cal { set(Calendar.DAY_OF_YEAR, 1); add(Calendar.YEAR, -1) }.midnight()
        val end = cal { timeInMillis = start.timeInMillis; add(Calendar.YEAR, 1); add(Calendar.MILLISECOND, -1) }
        assertEquals(ViewType.Year, view.viewType)
        assertEquals(start.timeInMillis, view.current.start)
        assertEquals(end.timeInMillis, view.current.end)
        assertEquals(cal().midnight().timeInMillis, view.current.last)
        assertEquals(12, view.viewRangeMax)
        assertEquals(title(start.timeInMillis, end.timeInMillis), view.chartTitle)
        assertTrue(view.next.end > System.currentTimeMillis())
        assertEquals(view.current, roundTrip(view).current)

        val lastYear = cal { add(Calendar.YEAR, -1) }.time
        assertEquals(start.timeInMillis, OldYearViewType(lastYear, "", "").current.start)
    }
}
