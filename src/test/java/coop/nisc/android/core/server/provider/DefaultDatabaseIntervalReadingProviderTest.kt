/*
 * Checks DatabaseIntervalReadingProvider, which takes several meters per request. Inserted
 * readings come back summarized by meter, by rate type, name and color, by flow direction and by
 * day key, and also as ReadingSummary lists split by rate type. It also checks which meters have
 * rows, days to a request end, billing periods across meters including the unbilled one, fetch
 * start and end times, and clearing the cache. Data comes from the shared Readings helpers.
 */
package coop.nisc.android.core.server.provider

import coop.nisc.android.core.dependencyinjection.SmartHubToothpick
import coop.nisc.android.core.graph.view.ViewType
import coop.nisc.android.core.pojo.reading.FlowDirection
import coop.nisc.android.core.pojo.reading.Industry
import coop.nisc.android.core.pojo.reading.IntervalReadingRequest
import coop.nisc.android.core.pojo.reading.UnitsOfMeasure
import coop.nisc.android.core.pojo.usage.RateTypeNameAndColor
import coop.nisc.android.core.pojo.usage.RevenueMonth
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DefaultDatabaseIntervalReadingProviderTest {
    private val provider = SmartHubToothpick.getInjector().getInstance(DatabaseIntervalReadingProvider::class.java)
    /**
     * Rows stored without a rate type are grouped under an empty type with a null name and color.
     */
    private val noRate = RateTypeNameAndColor("", null, null)
    /**
     * Matches Readings.summary with rate "TOU", which sets the name to "TOU name" and the color to
     * "#FF0000".
     */
    private val onPeak = RateTypeNameAndColor("TOU", "TOU name", "#FF0000")
    /**
     * Calendar months are zero-based, so month 2 is March, and the range runs from the 1st to the
     * 31st.
     */
    private val march = IntervalReadingRequest(Readings.SL, listOf(Readings.A, Readings.B), Readings.time(2024, 2, 1),
        Readings.time(2024, 2, 31), ViewType.Month)

    @Test
    fun insertsAndSummarizesReadingsPerMeterRateAndFlowDirection() = runBlocking<Unit>(Dispatchers.IO) {
        val fifth = Readings.time(2024, 2, 5)
        provider.insertReadings(march, Readings.location(
            Readings.summary("A", FlowDirection.FORWARD, Readings.read(fifth, 5.0)),
            Readings.summary("A", FlowDirection.REVERSE, Readings.read(fifth, -2.0)),
            Readings.summary("B", FlowDirection.FORWARD, Readings.read(fifth, 3.0)),
            Readings.summary("B", FlowDirection.FORWARD, Readings.read(fifth, 1.0), rate = "TOU"),
        ), 1L)

        val summarized = provider.getSummarizedReadings(march, arrayListOf(FlowDirection.FORWARD, FlowDirection.REVERSE))
        // Day keys are year * 10000 + zero-based month * 100 + day: 2024 * 10000 + 2 * 100 + 5 =
        // 20240205. B's two forward rows stay apart because one has a rate type.
        assertEquals(mapOf(
            Readings.A to mapOf(noRate to mapOf(FlowDirection.FORWARD to mapOf(20240205 to 5.0), FlowDirection.REVERSE to mapOf(20240205 to -2.0))),
            Readings.B to mapOf(noRate to mapOf(FlowDirection.FORWARD to mapOf(20240205 to 3.0)), onPeak to mapOf(FlowDirection.FORWARD to mapOf(20240205 to 1.0))),
        ), summarized.mapValues { (_, rates) -> rates.mapValues { (_, directions) -> directions.mapValues { Readings.totals(it.value) } } })

        val readings = provider.getReadings(march, listOf(FlowDirection.FORWARD))
        // B's forward readings come back as one summary per rate type, the one without a type
        // first.
        assertEquals(listOf(null to 3.0, "TOU" to 1.0), readings.getValue(Readings.B).readings.map { it.rateScheduleRefType to it.reads[0].metrics.total })
        // Meter C has no rows in the range, so it maps to false.
        assertEquals(hashMapOf(Readings.A to true, Readings.B to true, Readings.meterId("C") to false),
            provider.hasReadings(IntervalReadingRequest(Readings.SL, listOf(Readings.A, Readings.B, Readings.meterId("C")), march.startDate, march.endDate, ViewType.Month)))
        // Whole days from the latest cached start of A to the end of March.
        assertEquals(26, provider.getTimeDifferenceForRequest(Readings.SL, "A", ViewType.Month, march.endDate))
    }

    @Test
    fun billingPeriodsOfSeveralMetersAndTheUnbilledPeriod() = runBlocking<Unit>(Dispatchers.IO) {
        val year = Readings.thisYear
        val january = Readings.read(Readings.time(year - 1, 11, 15), 30.0, RevenueMonth(year, 0))
        val february = Readings.read(Readings.time(year, 0, 15), 31.0, RevenueMonth(year, 1))
        val unbilled = Readings.read(Readings.time(year, 1, 15), 9.0, Readings.unbilled)
        provider.insertReadings(IntervalReadingRequest(Readings.SL, listOf(Readings.A, Readings.B), Readings.time(year, 0, 1), Readings.time(year, 11, 31), ViewType.Year),
            Readings.location(Readings.summary("A", FlowDirection.FORWARD, january, unbilled), Readings.summary("B", FlowDirection.FORWARD, january, february)), 1L)

        val meters = listOf("A", "B")
        // The January period belongs to both meters yet appears once, and periods come in start
        // order.
        assertEquals(listOf(january.interval, february.interval, unbilled.interval),
            provider.getBillingPeriods(meters, UnitsOfMeasure.KWH, Industry.ELECTRIC).map { it.interval })
        // The January period starts on 15 December but overlaps the range, while the unbilled one
        // starts after 1 February and is absent.
        assertEquals(listOf(RevenueMonth(year, 0), RevenueMonth(year, 1)), provider.getBillingPeriodsInTimeRange(meters, UnitsOfMeasure.KWH,
            Industry.ELECTRIC, Readings.time(year, 0, 1), Readings.time(year, 1, 1)).map { it.revenueMonth })
        // Meter order does not matter: listing B before A still finds A's unbilled period.
        val unbilledPeriod = provider.getUnbilledBillingPeriod(listOf("B", "A"), UnitsOfMeasure.KWH, Industry.ELECTRIC)
        assertEquals(unbilled.interval to Readings.unbilled, unbilledPeriod.interval to unbilledPeriod.revenueMonth)
    }

    @Test
    fun startAndEndTimesFromTheLatestCachedReadOrTheMaximumRange() = runBlocking<Unit>(Dispatchers.IO) {
        val year = Readings.thisYear
        val january = Readings.time(year, 0, 3)
        val february = Readings.time(year, 1, 3)
        provider.insertReadings(IntervalReadingRequest(Readings.SL, listOf(Readings.A), Readings.time(year, 0, 1), Readings.time(year, 11, 31), ViewType.Year),
            Readings.location(Readings.summary("A", FlowDirection.FORWARD, Readings.read(january, 3.0, RevenueMonth(year, 0)), rate = "TOU"),
                Readings.summary("A", FlowDirection.FORWARD, Readings.read(february, 2.0, RevenueMonth(year, 1)))), 1L)

        // The DAO's latest start counts every row; the ToU one only those with a rate type.
        val (start, end) = provider.getStartAndEndTime(false, Readings.SL, UnitsOfMeasure.KWH)
        // February has the latest start of any row, and that start is returned.
        assertEquals(february, start)
        assertTrue(end <= System.currentTimeMillis())
        // The January row is the only one with a rate type, so its start comes back.
        assertEquals(january, provider.getStartAndEndTime(false, Readings.SL, UnitsOfMeasure.KWH, true).first)
        val (refreshStart, refreshEnd) = provider.getStartAndEndTime(true, Readings.SL, UnitsOfMeasure.KWH)
        // With the first argument true, the start is the maximum fetch range before the end,
        // whatever is cached.
        assertEquals(refreshEnd - OldDefaultDatabaseIntervalReadingProvider.MAX_FETCH_RANGE_MILLIS, refreshStart)

        provider.deleteAllReadings()
        // After deleteAllReadings, meter A has no rows left.
        assertEquals(hashMapOf(Readings.A to false), provider.hasReadings(IntervalReadingRequest(Readings.SL, listOf(Readings.A),
            Readings.time(year, 0, 1), Readings.time(year, 11, 31), ViewType.Year)))
    }
}
