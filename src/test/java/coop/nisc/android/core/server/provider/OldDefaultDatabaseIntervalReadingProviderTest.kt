/*
 * Holds the Readings fixtures shared with DefaultDatabaseIntervalReadingProviderTest, and checks
 * OldDatabaseIntervalReadingProvider, which serves one meter per request. Inserted readings come
 * back summarized by flow direction, meter and a key that is a day for month views and a revenue
 * month for year views. A later insert replaces the rows its request covers. It also checks
 * billing periods and the unbilled interval, the fetch start time, meters per meter location with
 * net marking, and clearing the cache.
 */
package coop.nisc.android.core.server.provider

import coop.nisc.android.core.database.impl.NiscMobileRoomDatabase
import coop.nisc.android.core.dependencyinjection.SmartHubToothpick
import coop.nisc.android.core.graph.view.ViewType
import coop.nisc.android.core.pojo.meter.Meter
import coop.nisc.android.core.pojo.meter.MeterId
import coop.nisc.android.core.pojo.reading.FlowDirection
import coop.nisc.android.core.pojo.reading.Industry
import coop.nisc.android.core.pojo.reading.Interval
import coop.nisc.android.core.pojo.reading.MeterLocationReadingSummary
import coop.nisc.android.core.pojo.reading.OldIntervalReadingRequest
import coop.nisc.android.core.pojo.reading.Read
import coop.nisc.android.core.pojo.reading.ReadingMetrics
import coop.nisc.android.core.pojo.reading.ReadingSummary
import coop.nisc.android.core.pojo.reading.UnitsOfMeasure
import coop.nisc.android.core.pojo.usage.RevenueMonth
import coop.nisc.android.core.util.UtilDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * Shared by the tests of both providers: readings of meters A and B at meter location BASE, service
 * location SL, in server time.
 */
object Readings {
    const val SL = "SL-1"
    /**
     * One day in milliseconds: the length of a plain read and the unit of a billing period's
     * length.
     */
    val DAY = TimeUnit.DAYS.toMillis(1)
    val A = meterId("A")
    val B = meterId("B")

    /**
     * Every fixture meter reads KWH for ELECTRIC at meter location BASE; only the number differs.
     */
    fun meterId(number: String) = MeterId(number, null, 1, UnitsOfMeasure.KWH, Industry.ELECTRIC, "BASE", null)

    /**
     * clear() zeroes the time fields before set, so the result is midnight of that day on the
     * server calendar; months are zero-based, so time(2024, 2, 5) is 5 March 2024.
     */
    fun time(year: Int, month: Int, day: Int): Long =
        UtilDate.getServerCalendarInstance().apply { clear(); set(year, month, day) }.timeInMillis

    /**
     * A day, or with a revenue month a billing period of 30 days.
     */
    fun read(start: Long, total: Double, revenueMonth: RevenueMonth? = null) =
        Read(Interval(start, start + (if (revenueMonth == null) 1 else 30) * DAY - 1), ReadingMetrics(total = total), revenueMonth)

    /**
     * Without a rate type the name and color are null too; with one, the name is the type followed
     * by " name" and the color is "#FF0000".
     */
    fun summary(meter: String, direction: FlowDirection, vararg reads: Read, rate: String? = null) =
        ReadingSummary(meter, null, 1, direction, null, null, arrayListOf(*reads), ReadingMetrics(), Industry.ELECTRIC,
            UnitsOfMeasure.KWH, rate, rate?.let { "$it name" }, rate?.let { "#FF0000" })

    /**
     * Wraps the summaries in one location at meter location BASE, the list form that
     * insertReadings takes.
     */
    fun location(vararg summaries: ReadingSummary) = listOf(MeterLocationReadingSummary("BASE", arrayListOf(*summaries)))

    /**
     * Reduces reads keyed by day or month to their totals; a null map gives an empty one.
     */
    fun totals(reads: Map<Int, Read>?) = reads.orEmpty().mapValues { it.value.metrics.total }

    fun database() = SmartHubToothpick.getInjector().getInstance(NiscMobileRoomDatabase::class.java)

    /**
     * The current year on the server calendar, so the billing-year tests follow the clock.
     */
    val thisYear = UtilDate.getServerCalendarInstance().get(Calendar.YEAR)
    /**
     * The revenue month these tests give the unbilled period; year summaries key it as 12.
     */
    val unbilled = RevenueMonth(9999, 11)
}

@RunWith(RobolectricTestRunner::class)
class OldDefaultDatabaseIntervalReadingProviderTest {
    private val provider = SmartHubToothpick.getInjector().getInstance(OldDatabaseIntervalReadingProvider::class.java)

    /**
     * Every request uses account "1", the shared service location and KWH.
     */
    private fun request(meterId: MeterId, viewType: ViewType, start: Long, end: Long) =
        OldIntervalReadingRequest("1", Readings.SL, meterId, start, end, viewType, UnitsOfMeasure.KWH)

    /**
     * Meter A for March 2024, viewed by month.
     */
    private val march = request(Readings.A, ViewType.Month, Readings.time(2024, 2, 1), Readings.time(2024, 2, 31))

    @Test
    fun insertsAndSummarizesReadingsPerFlowDirectionAndMeter() = runBlocking<Unit>(Dispatchers.IO) {
        val fifth = Readings.time(2024, 2, 5)
        val sixth = Readings.time(2024, 2, 6)
        provider.insertReadings(march, Readings.location(
            Readings.summary("A", FlowDirection.FORWARD, Readings.read(fifth, 5.0), Readings.read(sixth, 6.0)),
            Readings.summary("A", FlowDirection.REVERSE, Readings.read(fifth, -1.0)),
            Readings.summary("B", FlowDirection.FORWARD, Readings.read(sixth, 3.0)),
        ), 100L)

        val readingsOfA = provider.getSummarizedReadings(march)
        // Both flow directions of A come back, each keyed again by meter.
        assertEquals(setOf(FlowDirection.FORWARD, FlowDirection.REVERSE), readingsOfA.keys)
        // Month keys are year * 10000 + zero-based month * 100 + day, as OldUtilGraph builds them.
        assertEquals(mapOf(20240205 to 5.0, 20240206 to 6.0), Readings.totals(readingsOfA[FlowDirection.FORWARD]!![Readings.A]))
        assertEquals(mapOf(20240205 to -1.0), Readings.totals(readingsOfA[FlowDirection.REVERSE]!![Readings.A]))
        // A request for B sees only B's single forward read on the 6th.
        val readingsOfB = provider.getSummarizedReadings(request(Readings.B, ViewType.Month, march.startDate, march.endDate))
        assertEquals(mapOf(FlowDirection.FORWARD to mapOf(Readings.B to mapOf(20240206 to 3.0))),
            readingsOfB.mapValues { (_, meters) -> meters.mapValues { Readings.totals(it.value) } })
        // A read comes back as stored, a null revenue month included.
        assertEquals(Readings.read(fifth, 5.0), readingsOfA[FlowDirection.FORWARD]!![Readings.A]!![20240205])

        // Only meter A's forward summary is returned, under meter location BASE; its totals are
        // sorted before comparison, so stored order does not matter.
        val summary = provider.getReadings(march, FlowDirection.FORWARD)
        assertEquals("BASE", summary.meterLocation)
        assertEquals(listOf("A"), summary.readings.map { it.meterNumber })
        assertEquals(listOf(5.0, 6.0), summary.readings[0].reads.map { it.metrics.total }.sorted())
        assertEquals(listOf(FlowDirection.FORWARD, FlowDirection.REVERSE), provider.getFlowDirections(Readings.A).sorted())
        // The latest read of A starts on the sixth, and that start is what comes back.
        assertEquals(sixth, provider.getMaxEndTimeForRequest(Readings.SL, "A", ViewType.Month))
    }

    @Test
    fun secondInsertReplacesTheRowsTheRequestCovers() = runBlocking<Unit>(Dispatchers.IO) {
        // April runs from the 1st to the 30th, month 3 being zero-based April.
        val april = request(Readings.A, ViewType.Month, Readings.time(2024, 3, 1), Readings.time(2024, 3, 30))
        provider.insertReadings(april, Readings.location(
            Readings.summary("A", FlowDirection.FORWARD, Readings.read(Readings.time(2024, 3, 2), 4.0))), 1L)
        provider.insertReadings(march, Readings.location(Readings.summary("A", FlowDirection.FORWARD,
            Readings.read(Readings.time(2024, 2, 5), 1.0), Readings.read(Readings.time(2024, 2, 6), 2.0))), 1L)
        provider.insertReadings(march, Readings.location(
            Readings.summary("A", FlowDirection.FORWARD, Readings.read(Readings.time(2024, 2, 6), 7.0))), 2L)

        // Traced: the second March insert held only the 6th with 7.0, so the 5th is gone and the
        // 6th replaced, while the April row outside the request stays.
        assertEquals(mapOf(20240206 to 7.0), Readings.totals(provider.getSummarizedReadings(march)[FlowDirection.FORWARD]!![Readings.A]))
        assertEquals(mapOf(20240302 to 4.0), Readings.totals(provider.getSummarizedReadings(april)[FlowDirection.FORWARD]!![Readings.A]))
    }

    @Test
    fun yearRequestsGoByRevenueMonthWithTheUnbilledMonthInTheCurrentYear() = runBlocking<Unit>(Dispatchers.IO) {
        val year = Readings.thisYear
        val currentYear = request(Readings.A, ViewType.Year, Readings.time(year, 0, 1), Readings.time(year, 11, 31))
        val lastYear = request(Readings.A, ViewType.Year, Readings.time(year - 1, 0, 1), Readings.time(year - 1, 11, 31))
        // The January period starts in December; its revenue month keys it, and a second insert
        // replaces it although it starts before the request.
        repeat(2) {
            provider.insertReadings(currentYear, Readings.location(Readings.summary("A", FlowDirection.FORWARD,
                Readings.read(Readings.time(year - 1, 11, 15), 30.0, RevenueMonth(year, 0)),
                Readings.read(Readings.time(year, 0, 15), 31.0, RevenueMonth(year, 1)),
                Readings.read(Readings.time(year, 1, 15), 9.0, Readings.unbilled))), 1L)
        }
        provider.insertReadings(lastYear, Readings.location(Readings.summary("A", FlowDirection.FORWARD,
            Readings.read(Readings.time(year - 2, 11, 15), 20.0, RevenueMonth(year - 1, 0)))), 1L)

        // Year summaries key by zero-based revenue month: January 0, February 1 and the unbilled
        // period 12.
        assertEquals(mapOf(0 to 30.0, 1 to 31.0, 12 to 9.0),
            Readings.totals(provider.getSummarizedReadings(currentYear)[FlowDirection.FORWARD]!![Readings.A]))
        // Last year's request sees only its own January, keyed 0, and none of the current year's
        // rows.
        assertEquals(mapOf(0 to 20.0), Readings.totals(provider.getSummarizedReadings(lastYear)[FlowDirection.FORWARD]!![Readings.A]))
    }

    @Test
    fun billingPeriodsAllInARangeAndUnbilled() = runBlocking<Unit>(Dispatchers.IO) {
        val year = Readings.thisYear
        val currentYear = request(Readings.A, ViewType.Year, Readings.time(year, 0, 1), Readings.time(year, 11, 31))
        val january = Readings.read(Readings.time(year - 1, 11, 15), 30.0, RevenueMonth(year, 0))
        val february = Readings.read(Readings.time(year, 0, 15), 31.0, RevenueMonth(year, 1))
        val unbilled = Readings.read(Readings.time(year, 1, 15), 9.0, Readings.unbilled)
        provider.insertReadings(currentYear, Readings.location(
            Readings.summary("A", FlowDirection.FORWARD, january, february, unbilled)), 1L)

        // All three periods of A come back in start order, the unbilled one included.
        assertEquals(listOf(january.interval, february.interval, unbilled.interval), provider.getBillingPeriods(Readings.A).map { it.interval })
        // Only February: the January period ends on 13 January, before the range, and the unbilled
        // period starting 15 February is absent although it starts inside the range.
        assertEquals(listOf(RevenueMonth(year, 1)), provider.getBillingPeriodsInTimeRange(Readings.A, Readings.SL,
            Readings.time(year, 1, 1), Readings.time(year, 1, 28), ViewType.Year).map { it.revenueMonth })
        assertEquals(unbilled.interval, provider.getUnbilledInterval(Readings.A, Readings.SL))
        // Meter B has no rows, and asking for its unbilled interval throws NoSuchElementException
        // rather than giving null.
        assertTrue(runCatching { provider.getUnbilledInterval(Readings.B, Readings.SL) }.exceptionOrNull() is NoSuchElementException)
    }

    @Test
    fun fetchStartsAtTheLatestCachedYearReadOrTheMaximumRangeBeforeNow() = runBlocking<Unit>(Dispatchers.IO) {
        val before = System.currentTimeMillis()
        val start = provider.getUsageFetchStartTime(Readings.SL, UnitsOfMeasure.KWH)
        // With an empty cache, the start is the maximum fetch range before now; bounding it by
        // clock readings taken before and after the call keeps the check exact.
        assertTrue(start in before - OldDefaultDatabaseIntervalReadingProvider.MAX_FETCH_RANGE_MILLIS..System.currentTimeMillis() - OldDefaultDatabaseIntervalReadingProvider.MAX_FETCH_RANGE_MILLIS)

        val year = Readings.thisYear
        val january = Readings.time(year, 0, 3)
        provider.insertReadings(request(Readings.A, ViewType.Year, Readings.time(year, 0, 1), Readings.time(year, 11, 31)),
            Readings.location(Readings.summary("A", FlowDirection.FORWARD, Readings.read(january, 3.0, RevenueMonth(year, 0)))), 1L)
        // After a year read is cached, the fetch starts at that read's start, 3 January.
        assertEquals(january, provider.getUsageFetchStartTime(Readings.SL, UnitsOfMeasure.KWH))
    }

    @Test
    fun metersOfMeterLocationsByIndustryAndNetMetersMarked() = runBlocking<Unit>(Dispatchers.IO) {
        val meterDAO = Readings.database().oldMeterDAO()
        meterDAO.insertMeter(Meter("A", null, 1, UnitsOfMeasure.KWH, Industry.ELECTRIC, "BASE"))
        meterDAO.insertMeter(Meter("G", null, 1, UnitsOfMeasure.KWH, null, "BASE"))
        meterDAO.insertMeter(Meter("C", null, 1, UnitsOfMeasure.KWH, Industry.ELECTRIC, "OTHER"))

        // Meters at BASE are returned whatever their industry; C, at OTHER, is not.
        val meters = provider.getMetersForServiceLocation(listOf("BASE"), Readings.SL)
        assertEquals(listOf("A", "G"), meters.map { it.meterNumber }.sorted())
        assertEquals(Readings.A, meters.single { it.meterNumber == "A" }.meterId)
        // Filtering by ELECTRIC drops G, whose industry is null.
        assertEquals(listOf("A"), provider.getMetersForServiceLocation(listOf("BASE"), Readings.SL, Industry.ELECTRIC).map { it.meterNumber })

        provider.markNetMeters(setOf("A", "C"))
        // markNetMeters sets the flag by meter number whatever the location, so C is marked too,
        // while G stays false.
        assertEquals(mapOf("A" to true, "G" to false, "C" to true), meterDAO.getAllMeters().associate { it.meterNumber to it.isNet })
    }

    @Test
    fun deleteAllReadingsEmptiesTheCache() = runBlocking<Unit>(Dispatchers.IO) {
        provider.insertReadings(march, Readings.location(
            Readings.summary("A", FlowDirection.FORWARD, Readings.read(Readings.time(2024, 2, 5), 1.0))), 1L)
        provider.deleteAllReadings()

        assertTrue(provider.getSummarizedReadings(march).isEmpty())
        assertTrue(provider.getFlowDirections(Readings.A).isEmpty())
    }
}
