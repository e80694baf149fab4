package coop.nisc.android.core.graph

import coop.nisc.android.core.graph.view.ViewType
import coop.nisc.android.core.pojo.reading.Interval
import coop.nisc.android.core.pojo.reading.Read
import coop.nisc.android.core.pojo.reading.ReadingMetrics
import coop.nisc.android.core.pojo.usage.RateTypeAndName
import coop.nisc.android.core.util.OldUtilGraph
import coop.nisc.android.core.util.UtilDate
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class OldReadToBarEntryConverterTest {

    private val converter = object : OldReadToBarEntryConverter() {
        override fun getY(data: ReadingMetrics) = data.total.toFloat()
    }

    /** Reads of the given hours of 1 March 2021, each minutes long. */
    private fun hourReads(hours: IntRange, minutes: Int, total: Double): Map<Int, Read> = hours.associate { hour ->
        val calendar = UtilDate.getServerCalendarInstance().apply { clear(); set(2021, Calendar.MARCH, 1, hour, 0) }
        OldUtilGraph.buildReadingKey(calendar, ViewType.Day) to
            Read(Interval(calendar.timeInMillis, calendar.timeInMillis + minutes * 60_000L), ReadingMetrics(total = total, isEstimated = hour == 0))
    }

    @Test
    fun convertsADayOfReadsIntoHourlyStackedBars() {
        val offPeak = RateTypeAndName("TOU", "Off Peak")
        val onPeak = RateTypeAndName("TOU", "On Peak")
        val bars = converter.convert(mapOf(onPeak to hourReads(8..19, 60, 3.0), offPeak to hourReads(0..23, 15, 1.0)))

        assertEquals(24, bars.entries.size)
        assertEquals((0 until 24).map { it * 60f }, bars.entries.map { it.x })
        // stacked by rate name; an hour without an on-peak read gets an empty one
        assertArrayEquals(floatArrayOf(1f, 3f), bars.entries[8].yVals, 0f)
        assertArrayEquals(floatArrayOf(1f, 0f), bars.entries[0].yVals, 0f)
        assertTrue(((bars.entries[0].data as Array<*>)[0] as GraphEntryData).isEstimated)
        // the shortest interval is 15 minutes, so the bars are 12 minutes wide
        assertEquals(15 * 60_000L, bars.intervalLength)
        assertEquals(12f, bars.barWidth)
    }
}
