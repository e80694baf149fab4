/*
 * Tests the static helpers in OldUtilGraph that prepare chart data: aligning rate series over a
 * range, x-axis values and labels for week and year views, colours and names for time-of-use
 * rates, ordering by flow direction, deciding whether to set an axis minimum, and wrapping plain
 * usage under an empty rate key. The meterId and weekReads fixtures come from the graph factory's
 * test helpers. The colour test passes a SharedPreferences file that carries the position in the
 * default colour list from one call to the next.
 */
package coop.nisc.android.core.util

import android.content.Context
import android.graphics.Color
import coop.nisc.android.core.R
import coop.nisc.android.core.graph.factory.impl.meterId
import coop.nisc.android.core.graph.factory.impl.weekReads
import coop.nisc.android.core.graph.view.ViewType
import coop.nisc.android.core.graph.view.impl.OldWeekViewType
import coop.nisc.android.core.graph.view.impl.OldYearViewType
import coop.nisc.android.core.pojo.reading.FlowDirection
import coop.nisc.android.core.pojo.reading.Interval
import coop.nisc.android.core.pojo.reading.Read
import coop.nisc.android.core.pojo.reading.ReadingMetrics
import coop.nisc.android.core.pojo.usage.RateTypeAndName
import coop.nisc.android.core.pojo.usage.RateTypeNameAndColor
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class OldUtilGraphTest {

    private val week = OldWeekViewType(-2, "Day", "kWh")
    /**
     * The first instant of the week view's current range, used as the start for the week fixtures.
     */
    private val start = week.current.start

    /**
     * The interval is a placeholder; only the total matters to the helpers tested here.
     */
    private fun read(total: Double) = Read(Interval(0, 1), ReadingMetrics(total = total))

    @Test
    fun fillInMissingReadingsAlignsEverySeriesSortedByName() {
        val reads = weekReads(start, 4.0)
        val firstDay = reads.keys.min()
        // Keeps only the first day, so every later day is missing from this series.
        val sparse = mapOf(firstDay to reads.getValue(firstDay))
        val filled = OldUtilGraph.fillInMissingReadings(
            mapOf(RateTypeAndName("TOU", "On Peak") to sparse, RateTypeAndName("", null) to reads), start, ViewType.Week, 7)

        // The empty rate name sorts before "TOU", so the result is ordered by name, not in input
        // order.
        assertEquals(listOf(RateTypeAndName("", null), RateTypeAndName("TOU", "On Peak")), filled.keys.toList())
        // Every series ends up with the full series' keys.
        filled.values.forEach { assertEquals(reads.keys, it.keys) }
        val onPeak = filled.getValue(RateTypeAndName("TOU", "On Peak"))
        // Existing reads are kept by identity, and each gap gets a read with a zero total.
        assertSame(sparse[firstDay], onPeak[firstDay])
        assertEquals(0.0, onPeak.getValue(firstDay + 1).metrics.total, 0.0)
    }

    @Test
    fun xAxisValuesAndLabelsEndTheCurrentYearWithTheUnbilledPoint() {
        val thisYear = OldYearViewType(0, "Month", "kWh")
        // The current year's range, which ends with the unbilled point.
        val values = OldUtilGraph.getXAxisValuesForRange(thisYear.current.start, thisYear.current.end, thisYear)
        assertEquals(OldUtilIntervalReading.UNBILLED_YEAR_MILLIS, values.last())
        // The unbilled point is labelled with the text passed in, while the other points get month
        // names starting with "Jan".
        val labels = OldUtilGraph.getXAxisLabelsForRange(values, thisYear, "Unbilled")
        assertEquals("Jan", labels.first())
        assertEquals("Unbilled", labels.last())

        val lastYear = OldYearViewType(-1, "Month", "kWh")
        // A past year has one point per month, with no unbilled point.
        assertEquals(12, OldUtilGraph.getXAxisValuesForRange(lastYear.current.start, lastYear.current.end, lastYear).size)
        val days = OldUtilGraph.getXAxisValuesForRange(start, week.current.end, week)
        assertEquals(7, days.size)
        // Week labels are the view's date format applied to each x value.
        assertEquals(OldUtilGraph.getDateFormat(week).format(days[1]), OldUtilGraph.getXAxisLabelsForRange(days, week, "")[1])
    }

    @Test
    fun rateColoursComeFromTheRateOrTheDefaultsInTurnAndNamesTellDirections() {
        val app: Context = RuntimeEnvironment.getApplication()
        // Holds the position in the default colours that carries over between calls.
        val preferences = app.getSharedPreferences("colours", Context.MODE_PRIVATE)
        val onPeak = RateTypeAndName("TOU", "On Peak")
        val offPeak = RateTypeAndName("TOU", "Off Peak")
        val shoulder = RateTypeAndName("TOU", "Shoulder")
        fun colour(rate: RateTypeAndName, colour: String?) =
            rate to mapOf(FlowDirection.FORWARD to mapOf("x" to RateTypeNameAndColor("TOU", rate.rateScheduleName, colour)))
        // On Peak has its own colour, Off Peak an empty string and Shoulder none; linkedMapOf
        // keeps this order in the output.
        val colours = linkedMapOf(colour(onPeak, "#112233"), colour(offPeak, ""), colour(shoulder, null))
        val reads = mapOf(onPeak to mapOf(0 to read(1.0)), offPeak to mapOf(0 to read(1.0)), shoulder to mapOf(0 to read(1.0)))
        val defaults = app.resources.getIntArray(R.array.usage_default_colors)
        // The first default is the forward usage colour.
        assertEquals(app.getColor(R.color.usage_forward_color), defaults[0])

        // Only a non-empty colour is parsed; the empty and null colours take defaults 0 and 1 in
        // turn.
        assertArrayEquals(intArrayOf(Color.parseColor("#112233"), defaults[0], defaults[1]),
            OldUtilGraph.getTouRateColors(colours, reads, FlowDirection.FORWARD, app, preferences))
        // the next chart goes on with the next default colours
        assertEquals(defaults[2], OldUtilGraph.getTouRateColors(colours, reads, FlowDirection.FORWARD, app, preferences)[1])

        // With the flag true, each name gets " - " and the direction's display name appended.
        assertArrayEquals(arrayOf("On Peak - Forward", "Off Peak - Forward", "Shoulder - Forward"),
            OldUtilGraph.getTouRateNames(colours, reads, FlowDirection.FORWARD, true))
        // With the flag false the name is plain, and only rates present in the readings are named.
        assertArrayEquals(arrayOf("On Peak"),
            OldUtilGraph.getTouRateNames(colours, mapOf(onPeak to mapOf(0 to read(1.0))), FlowDirection.FORWARD, false))
    }

    @Test
    fun orderForGraphPutsNetLast() {
        // The input is in reversed enum order, so the result's order cannot come from the input
        // map.
        val byDirection = FlowDirection.values().reversed().associateWith { mapOf(meterId("1") to mapOf<RateTypeAndName, Map<Int, Read>>()) }
        assertEquals(listOf(FlowDirection.FORWARD, FlowDirection.REVERSE, FlowDirection.TOTAL, FlowDirection.NET),
            OldUtilGraph.orderForGraph(byDirection).keys.toList())
    }

    @Test
    fun shouldSetAxisMinUnlessGenerationOrANegativeTotal() {
        // Forward with no negative total sets the axis minimum.
        assertTrue(OldUtilGraph.shouldSetAxisMin(FlowDirection.FORWARD, listOf(read(1.0), read(0.0))))
        // An empty list sets it for NET.
        assertTrue(OldUtilGraph.shouldSetAxisMin(FlowDirection.NET, emptyList()))
        // One negative total is enough to leave the minimum unset.
        assertFalse(OldUtilGraph.shouldSetAxisMin(FlowDirection.NET, listOf(read(1.0), read(-0.5))))
        // Reverse (generation) never sets it, even with positive totals.
        assertFalse(OldUtilGraph.shouldSetAxisMin(FlowDirection.REVERSE, listOf(read(1.0))))
    }

    @Test
    fun addNoTypeToNormalUsageKeepsEveryMeterOfADirection() {
        val first = mapOf(0 to read(1.0))
        val second = mapOf(0 to read(2.0))
        // Two meters in one direction, so the transform has to keep both.
        val transformed = OldUtilGraph.addNoTypeToNormalUsage(
            mapOf(FlowDirection.FORWARD to mapOf(meterId("1") to first, meterId("2") to second)))

        val meters = transformed.getValue(FlowDirection.FORWARD)
        assertEquals(setOf(meterId("1"), meterId("2")), meters.keys)
        // Each meter's readings are nested, as the same map instance, under the empty rate key.
        assertSame(second, meters.getValue(meterId("2")).getValue(RateTypeAndName("", null)))
    }
}
