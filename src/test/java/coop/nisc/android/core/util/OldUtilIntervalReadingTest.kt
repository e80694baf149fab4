/*
 * Robolectric tests of OldUtilIntervalReading's helpers for interval reads: formatting values and
 * costs with their dates, peak, minimum, average and cost statistics, billing-period indexes and
 * range checks, net-meter detection, picking the stored or most recent meter, data quality flags,
 * and merging usage and demand maps into one ordered list. Each test builds its reads through
 * read, whose interval always spans one hour from its start, and its meters through meter, which
 * all get the one MeterId field. The Robolectric application supplies the Context and
 * SharedPreferences that the formatting and stored-meter checks take.
 */
package coop.nisc.android.core.util

import android.content.Context
import coop.nisc.android.core.graph.view.ViewType
import coop.nisc.android.core.pojo.meter.Meter
import coop.nisc.android.core.pojo.meter.MeterId
import coop.nisc.android.core.pojo.reading.DataQualityCode
import coop.nisc.android.core.pojo.reading.FlowDirection.FORWARD
import coop.nisc.android.core.pojo.reading.FlowDirection.NET
import coop.nisc.android.core.pojo.reading.FlowDirection.REVERSE
import coop.nisc.android.core.pojo.reading.Industry
import coop.nisc.android.core.pojo.reading.Interval
import coop.nisc.android.core.pojo.reading.Read
import coop.nisc.android.core.pojo.reading.ReadingMetrics
import coop.nisc.android.core.pojo.reading.UnitsOfMeasure.KW
import coop.nisc.android.core.pojo.reading.UnitsOfMeasure.KWH
import coop.nisc.android.core.pojo.usage.ReadTotalType
import coop.nisc.android.core.pojo.usage.RevenueMonth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Calendar

/**
 * The Robolectric runner provides a real Application, so string resources and SharedPreferences
 * work without a device.
 */
@RunWith(RobolectricTestRunner::class)
class OldUtilIntervalReadingTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Every meter built by meter gets this same id, so the read maps keyed by it in
     * netMetersAndStoredMeters belong to the meter under test.
     */
    private val meterId = MeterId("M1", null, 1, KW, Industry.ELECTRIC, "base-1", null)

    private val jan15 = 1705341600000L // 15 January 2024, 13:00 in the server time zone

    /**
     * Builds a read lasting 3,600,000 ms (one hour) from start; total, price and the quality-code
     * counts go into its metrics, and month is its revenue month, null unless given.
     */
    private fun read(start: Long, total: Double = 0.0, price: Double = 0.0, month: RevenueMonth? = null, codes: Map<DataQualityCode, Long>? = null) =
        Read(Interval(start, start + 3_600_000), ReadingMetrics(total = total, totalPrice = price, codeCounts = codes), month)

    /**
     * The labelled this is needed because inside apply the name meterId refers to the Meter's own
     * property, not the test's field.
     */
    private fun meter(net: Boolean = false, lastRead: Long = 0) =
        Meter(meterNumber = "M1", lastReadDT = lastRead, isNet = net).apply { meterId = this@OldUtilIntervalReadingTest.meterId }

    @Test
    fun formatsReadingsRoundingOnlyAbove100() {
        // With the default rounding 300.7 drops its decimals because it is above 100; passing
        // false keeps 300.7, and 100.0 is not above 100, so it keeps one decimal.
        assertEquals("300 kWh", OldUtilIntervalReading.formatReading(300.7, KWH))
        assertEquals("300.7 kWh", OldUtilIntervalReading.formatReading(300.7, false, KWH))
        assertEquals("100.0 kW", OldUtilIntervalReading.formatReading(100.0, KW))
        // A null unit leaves only the number; -300.7 is below 100 and keeps its decimal, and 2.675
        // comes out with two decimals as 2.67.
        assertEquals("-300.7", OldUtilIntervalReading.formatReading(-300.7, null))
        assertEquals("2.67", OldUtilIntervalReading.formatReading(2.675, null))

        val read = read(jan15, total = 5.0, price = 3.0, month = RevenueMonth(2024, 1))
        // A null read gives No Data; a KW read shows its value alone, while a KWH read in day view
        // adds its hour span, 1 PM to 2 PM for the jan15 read.
        assertEquals("No Data", OldUtilIntervalReading.getFormattedUsageValueAndDate(null, KWH, ViewType.Day, app))
        assertEquals("5.0 kW", OldUtilIntervalReading.getFormattedUsageValueAndDate(read, KW, ViewType.Day, app))
        assertEquals("5.0 kWh (1 PM - 2 PM)", OldUtilIntervalReading.getFormattedUsageValueAndDate(read, KWH, ViewType.Day, app))
        // In year view the cost carries its month label, and RevenueMonth(2024, 1) shows as Feb
        // 2024, so the month index counts from zero.
        assertEquals("$3.00 (Feb 2024)", OldUtilIntervalReading.getFormattedCostValueAndDate(read, ViewType.Year, app))
        // Giving the read the unbilled revenue month replaces the month label with Unbilled.
        read.revenueMonth = OldUtilIntervalReading.getUnbilledRevenueMonth()
        assertEquals("$3.00 (Unbilled)", OldUtilIntervalReading.getFormattedCostValueAndDate(read, ViewType.Year, app))
    }

    @Test
    fun peakMinAverageAndTotalsOfUsageAndCost() {
        // Three reads tie at 5.0 of usage and two at 3.0 of cost; in each tie read 2 is expected,
        // the one with the earliest start (10), not the first entry of the map.
        val reads = mapOf(1 to read(20, 5.0, 1.0), 2 to read(10, 5.0, 3.0), 3 to read(30, 2.0, 0.5), 4 to read(40, 5.0, 3.0))
        assertSame(reads[2], OldUtilIntervalReading.getPeakRead(reads))
        assertSame(reads[3], OldUtilIntervalReading.getMinRead(reads))
        // Average usage is (5 + 5 + 2 + 5) / 4 = 4.25; for 10, 5 and 5 the exact 6.666… must equal
        // 6.67 with zero tolerance, so the average is rounded to two decimals.
        assertEquals(4.25, OldUtilIntervalReading.getAvgUsage(reads), 0.0)
        assertEquals(6.67, OldUtilIntervalReading.getAvgUsage(mapOf(1 to read(0, 10.0), 2 to read(1, 5.0), 3 to read(2, 5.0))), 0.0)
        // A null map gives a null high cost instead of throwing.
        assertNull(OldUtilIntervalReading.getHighCost(null))
        // Total cost is 1 + 3 + 0.5 + 3 = 7.5, and the average cost 7.5 / 4 = 1.875 passes
        // unrounded.
        assertEquals(7.5, OldUtilIntervalReading.getTotalCost(reads), 0.0)
        assertEquals(1.875, OldUtilIntervalReading.getAvgCost(reads), 0.0)
        assertSame(reads[2], OldUtilIntervalReading.getHighCost(reads))
        assertSame(reads[3], OldUtilIntervalReading.getLowCost(reads))

        // With only negative usage the actual maximum is 0.0, and the absolute maximum is 5.0, the
        // size of -5.0.
        val negative = listOf(read(0, -3.0, 2.0), read(1, -5.0, 1.0))
        val usage = OldUtilIntervalReading.getActualMaximumAndAbsoluteMaximum(negative, ReadTotalType.USAGE)
        assertEquals(0.0 to 5.0, usage.first to usage.second)
    }

    @Test
    fun billingPeriodsUnbilledReadsAndRanges() {
        val calendar = UtilDate.getServerCalendarInstance()
        val unbilledMonth = OldUtilIntervalReading.getUnbilledRevenueMonth()
        // The unbilled revenue month maps to the fixed UNBILLED_YEAR_MILLIS timestamp in the
        // server calendar.
        assertEquals(OldUtilIntervalReading.UNBILLED_YEAR_MILLIS, unbilledMonth.asTimestamp(calendar))
        // The starts of months 1 and 2 of 2024 bound the year-view range checks below.
        val feb = RevenueMonth(2024, 1).asTimestamp(calendar)
        val mar = RevenueMonth(2024, 2).asTimestamp(calendar)

        val unbilled = read(400, month = unbilledMonth)
        val periods = mutableListOf(read(100, month = RevenueMonth(2024, 0)), unbilled, read(300, month = RevenueMonth(2024, 2)),
            read(200, month = RevenueMonth(2024, 1)))
        assertEquals(1, OldUtilIntervalReading.getCurrentBillingPeriodIndex(periods))
        assertEquals(2, OldUtilIntervalReading.getPreviousBillingPeriodIndex(periods))
        assertEquals(0, OldUtilIntervalReading.getUnbilledPeriodIndex(periods))
        // getStart gives 100, the start of the January read.
        assertEquals(100L, OldUtilIntervalReading.getStart(periods))
        assertTrue(OldUtilIntervalReading.isUnbilled(unbilled))

        val lastOnlyBilled = mutableListOf(read(300, month = unbilledMonth), read(100, month = RevenueMonth(2024, 0)))
        // With a single billed read there is no previous billing period, so the index is -1; an
        // empty list also gives -1 for the unbilled index.
        assertEquals(-1, OldUtilIntervalReading.getPreviousBillingPeriodIndex(lastOnlyBilled))
        assertEquals(-1, OldUtilIntervalReading.getUnbilledPeriodIndex(mutableListOf()))
        // getStart throws IllegalArgumentException on an empty list rather than returning a value.
        assertThrows(IllegalArgumentException::class.java) { OldUtilIntervalReading.getStart(emptyList()) }
        // Year view compares revenue months: March is within the range, April is not, an unbilled
        // read counts as within, and a read with no month is outside even the widest range.
        assertTrue(OldUtilIntervalReading.containedWithinRange(ViewType.Year, feb, mar, read(0, month = RevenueMonth(2024, 2))))
        assertFalse(OldUtilIntervalReading.containedWithinRange(ViewType.Year, feb, mar, read(0, month = RevenueMonth(2024, 3))))
        assertTrue(OldUtilIntervalReading.containedWithinRange(ViewType.Year, feb, mar, unbilled))
        assertFalse(OldUtilIntervalReading.containedWithinRange(ViewType.Year, 0L, Long.MAX_VALUE, read(0)))
        // Day view compares the interval start, and a start equal to the upper bound 20 is within,
        // so that bound is inclusive.
        assertTrue(OldUtilIntervalReading.containedWithinRange(ViewType.Day, 10L, 20L, read(20)))
    }

    @Test
    fun netMetersAndStoredMeters() {
        val reads = mapOf(meterId to mapOf(1 to read(0)))
        // The meter's own net flag is enough; otherwise reads under both forward and reverse, or
        // any net reads, make it net, while a reverse map without reads for the meter does not.
        assertTrue(OldUtilIntervalReading.isNetMeter(meter(net = true), emptyMap()))
        assertTrue(OldUtilIntervalReading.isNetMeter(meter(), mapOf(FORWARD to reads, REVERSE to reads)))
        assertTrue(OldUtilIntervalReading.isNetMeter(meter(), mapOf(NET to reads)))
        assertFalse(OldUtilIntervalReading.isNetMeter(meter(), mapOf(FORWARD to reads, REVERSE to mapOf(meterId to emptyMap()))))

        // The selected meter is stored as its id's hash, which must be the same in every run.
        val older = meter(lastRead = 5)
        val newer = meter(lastRead = 9)
        // commit writes synchronously, so the lookup right after sees the stored hash under
        // selectedUsageMeterHash.
        val preferences = app.getSharedPreferences("usage", Context.MODE_PRIVATE)
        preferences.edit().putString("selectedUsageMeterHash", "-12892608").commit()
        // Both meters share one id; the stored lookup gives older, first in the list, while
        // getMostRecentMeter picks newer by its later lastReadDT of 9.
        assertSame(older, OldUtilIntervalReading.getStoredMeter(preferences, listOf(older, newer)))
        assertSame(newer, OldUtilIntervalReading.getMostRecentMeter(listOf(older, newer)))
    }

    @Test
    fun estimatedAndEditedReadsCountOnlyPositiveCodes() {
        // A DERIVED count of 1 marks the read estimated and a count of 0 does not.
        assertTrue(OldUtilIntervalReading.isEstimatedRead(read(0, codes = mapOf(DataQualityCode.DERIVED to 1L))))
        assertFalse(OldUtilIntervalReading.isEstimatedRead(read(0, codes = mapOf(DataQualityCode.DERIVED to 0L))))
        // MANUALLY_EDITED with a count of 2 makes the read edited but not estimated; a read with
        // no codes is not edited.
        val edited = read(0, codes = mapOf(DataQualityCode.MANUALLY_EDITED to 2L))
        assertFalse(OldUtilIntervalReading.isEstimatedRead(edited))
        assertTrue(OldUtilIntervalReading.isEditedRead(edited))
        assertFalse(OldUtilIntervalReading.isEditedRead(read(0)))
    }

    @Test
    fun orderedListFromMapsSortsByTimeThenDirection() {
        val demand = read(20, 1.5)
        // Usage has forward reads at 20 and 10 and a reverse read at 20; demand has one forward
        // read of 1.5 at 20.
        val usage = mapOf(REVERSE to mapOf(1 to read(20)), FORWARD to mapOf(1 to read(20), 2 to read(10)))
        val details = OldUtilIntervalReading.orderedListFromMaps(usage, mapOf(FORWARD to mapOf(1 to demand)))
        // Entries sort by time, then forward before reverse at the same time; only the first entry
        // of each time is marked first, and the demand read joins only the forward entry at 20.
        assertEquals(listOf(10L to FORWARD, 20L to FORWARD, 20L to REVERSE), details.map { it.time to it.flowDirection })
        assertEquals(listOf(true, true, false), details.map { it.isFirstInTimeInterval })
        assertEquals(listOf(null, demand, null), details.map { it.demandRead })

        // With null usage the list is built from demand reads alone, each entry with a null usage
        // read.
        val demandOnly = OldUtilIntervalReading.orderedListFromMaps(null, mapOf(NET to mapOf(1 to demand)))
        assertEquals(listOf(20L), demandOnly.map { it.time })
        assertNull(demandOnly[0].usageRead)
    }
}
