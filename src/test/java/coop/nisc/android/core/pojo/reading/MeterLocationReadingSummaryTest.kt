/*
 * Checks how MeterLocationReadingSummary merges ReadingSummary objects of one meter. Meter numbers
 * match in any case, and summaries with the same rate fields become one entry whose reads combine
 * by start time, forward counted positive and reverse negative. NET replaces merged values, TOTAL
 * and null-direction reads keep their sign, a summary already present is skipped and a null is
 * ignored. It also checks grouping by flow direction and by rate type, name and color, and a
 * Parcel round trip.
 */
package coop.nisc.android.core.pojo.reading

import android.os.Parcel
import coop.nisc.android.core.pojo.reading.FlowDirection.FORWARD
import coop.nisc.android.core.pojo.reading.FlowDirection.NET
import coop.nisc.android.core.pojo.reading.FlowDirection.REVERSE
import coop.nisc.android.core.pojo.reading.FlowDirection.TOTAL
import coop.nisc.android.core.pojo.usage.RateTypeNameAndColor
import coop.nisc.android.core.pojo.usage.RevenueMonth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MeterLocationReadingSummaryTest {

    /**
     * Each read spans 100 ms from its start and carries the same revenue month, so only the start
     * time and total tell reads apart.
     */
    private fun read(start: Long, total: Double) =
        Read(Interval(start, start + 100), ReadingMetrics(total = total), RevenueMonth(2024, 1))

    private fun summary(meter: String, direction: FlowDirection?, vararg reads: Read, rateType: String? = "TOU") =
        ReadingSummary(meter, null, 1, direction, null, PresentmentProfile(meter), arrayListOf(*reads), ReadingMetrics(),
            Industry.ELECTRIC, UnitsOfMeasure.KWH, rateType, "On Peak", "#FF0000")

    @Test
    fun addReadingMergesTheDirectionsOfAMeterAndSurvivesParcel() {
        val location = MeterLocationReadingSummary("SL1")
        location.addReading(summary("M1", FORWARD, read(0, 10.0), read(100, -3.0)))
        location.addReading(summary("m1", REVERSE, read(0, 4.0), read(200, 5.0)))
        location.addReading(null)
        location.addReading(summary("M2", FORWARD, read(0, 1.0)))
        assertEquals(2, location.readings.size)
        val merged = location.readings[0]
        assertNull(merged.flowDirection)
        // Traced: at 0 the forward 10 minus the reverse 4 gives 6; at 100 the forward -3 counts as
        // 3; at 200 only the reverse 5 gives -5; and the merged summary loses its direction.
        assertEquals(listOf(6.0, 3.0, -5.0), merged.reads.map { it.metrics.total })

        // NET replaces the combined values; an edited read keeps the merged read flagged.
        location.addReading(summary("M1", NET, read(0, 2.5).apply { metrics.isEdited = true }))
        assertEquals(2.5, merged.reads[0].metrics.total, 0.0)
        assertTrue(merged.reads[0].metrics.isEdited)
        // A different rate schedule type keeps a summary of the same meter apart, so a third entry
        // appears.
        location.addReading(summary("M1", FORWARD, read(300, 1.0)).copy(rateScheduleRefType = "FLAT"))
        assertEquals(3, location.readings.size)

        val parcel = Parcel.obtain()
        parcel.writeParcelable(location, 0)
        parcel.setDataPosition(0)
        @Suppress("DEPRECATION")
        assertEquals(location, parcel.readParcelable(MeterLocationReadingSummary::class.java.classLoader))
        parcel.recycle()
    }

    @Test
    fun anAddedSummaryIsSkippedAndTotalOrNoDirectionAddsUnsignedReads() {
        val reverse = summary("M1", REVERSE, read(0, 4.0))
        val location = MeterLocationReadingSummary("SL1", arrayListOf(reverse))
        location.addReading(reverse.copy())
        // An equal copy of a summary already in the list is not added, and the original's read
        // keeps its 4.0 rather than being negated as a reverse read.
        assertEquals(1, location.readings.size)
        assertEquals(4.0, reverse.reads[0].metrics.total, 0.0)

        // Neither TOTAL nor a null direction changes the sign of a read: -7.0 and 6.0 come back as
        // given.
        location.addReading(summary("M2", TOTAL, read(0, -7.0)))
        assertEquals(-7.0, location.readings[1].reads[0].metrics.total, 0.0)
        location.addReading(summary("M3", null, read(0, 6.0)))
        assertEquals(6.0, location.readings[2].reads[0].metrics.total, 0.0)
    }

    @Test
    fun groupsByFlowDirectionAndByRate() {
        val reverse = summary("M1", REVERSE)
        val forward = summary("M2", FORWARD)
        val total = summary("M3", TOTAL)
        val noRate = summary("M4", null, rateType = null)
        val offPeak = summary("M5", FORWARD).copy(rateScheduleName = "Off Peak")
        val location = MeterLocationReadingSummary("SL1", arrayListOf(reverse, forward, total, noRate, offPeak))

        val byFlow = location.getSummariesByFlowDirection()
        // TOTAL and null-direction summaries get no group while forward or reverse ones exist; a
        // location holding only TOTAL is grouped under TOTAL.
        assertEquals(setOf(REVERSE, FORWARD), byFlow.keys)
        assertEquals(listOf(forward, offPeak), byFlow[FORWARD])
        val totalOnly = MeterLocationReadingSummary("SL1", arrayListOf(total))
        assertEquals(setOf(TOTAL), totalOnly.getSummariesByFlowDirection().keys)

        val byRate = location.getSummariesByRateTypeNameAndColor()
        // The summary with a null rate type is in no group, and the others split by schedule name
        // into two keys, each list in insertion order.
        assertEquals(2, byRate.size)
        assertEquals(listOf(reverse, forward, total), byRate[RateTypeNameAndColor("TOU", "On Peak", "#FF0000")])
        assertEquals(listOf(offPeak), byRate[RateTypeNameAndColor("TOU", "Off Peak", "#FF0000")])
    }
}
