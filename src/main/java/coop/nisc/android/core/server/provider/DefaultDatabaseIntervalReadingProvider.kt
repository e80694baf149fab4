package coop.nisc.android.core.server.provider

import coop.nisc.android.core.dependencyinjection.provider.NiscMobileRoomDatabaseProvider
import coop.nisc.android.core.graph.view.ViewType
import coop.nisc.android.core.pojo.meter.IntervalReading
import coop.nisc.android.core.pojo.meter.Meter
import coop.nisc.android.core.pojo.meter.MeterId
import coop.nisc.android.core.pojo.reading.BillingPeriod
import coop.nisc.android.core.pojo.reading.FlowDirection
import coop.nisc.android.core.pojo.reading.Industry
import coop.nisc.android.core.pojo.reading.Interval
import coop.nisc.android.core.pojo.reading.IntervalReadingRequest
import coop.nisc.android.core.pojo.reading.MeterLocationReadingSummary
import coop.nisc.android.core.pojo.reading.PresentmentProfile
import coop.nisc.android.core.pojo.reading.Read
import coop.nisc.android.core.pojo.reading.UnitsOfMeasure
import coop.nisc.android.core.pojo.usage.RateTypeNameAndColor
import coop.nisc.android.core.util.UtilDate

import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap

import javax.inject.Inject

/**
 * Interval readings of several meters cached in the Room database, with the rows that carry a
 * rate schedule type (TOU) next to those without. The queries are those of
 * OldDefaultDatabaseIntervalReadingProvider.
 */
class DefaultDatabaseIntervalReadingProvider @Inject constructor(
        databaseProvider: NiscMobileRoomDatabaseProvider,
) : DatabaseIntervalReadingProvider {
    private val provider = OldDefaultDatabaseIntervalReadingProvider(databaseProvider)

    override suspend fun deleteAllReadings() {
        provider.deleteAllReadings()
    }

    /**
     * forceRefresh ignores the cache. The end is now; the start is the latest cached start (of the
     * TOU rows for a ToU fetch, which the DAO reads in KWH), at most MAX_FETCH_RANGE_MILLIS before
     * now.
     */
    override suspend fun getStartAndEndTime(
        forceRefresh: Boolean,
        serviceLocationNumber: String,
        uom: UnitsOfMeasure,
        isToUFetch: Boolean,
    ): Pair<Long, Long> {
        val now = System.currentTimeMillis()
        val latestStartTime = when {
            forceRefresh -> null
            isToUFetch -> provider.dao().getLatestTouStartTime(serviceLocationNumber)
            else -> provider.dao().getLatestStartTime(serviceLocationNumber, uom)
        }
        return Pair(provider.getFetchStartTime(latestStartTime, now), now)
    }

    override suspend fun getPresentmentProfileMap(serviceLocationNumber: String): Map<String, PresentmentProfile> =
        provider.getPresentmentProfiles(serviceLocationNumber)

    override suspend fun getFlowDirections(meterId: MeterId): List<FlowDirection> = provider.getFlowDirections(meterId)

    /**
     * Meters and rates without reads in the range are left out. Rows without a rate schedule type
     * come under RateTypeNameAndColor("", null, null), as OldUtilGraph files untyped usage under
     * RateTypeAndName("", null).
     */
    override suspend fun getSummarizedReadings(
        request: IntervalReadingRequest,
        flowDirections: ArrayList<FlowDirection>,
    ): HashMap<MeterId, Map<RateTypeNameAndColor, Map<FlowDirection, Map<Int, Read>>>> {
        val summarizedReadings = HashMap<MeterId, Map<RateTypeNameAndColor, Map<FlowDirection, Map<Int, Read>>>>()
        for (meterId in request.meterIds) {
            val readsByRate = HashMap<RateTypeNameAndColor, HashMap<FlowDirection, Map<Int, Read>>>()
            for (direction in flowDirections) {
                getRows(request, meterId, direction)
                    .groupBy { RateTypeNameAndColor(it.rateScheduleRefType ?: "", it.rateScheduleName, it.color) }
                    .forEach { (rate, rows) ->
                        readsByRate.getOrPut(rate) { HashMap() }[direction] = provider.getKeyedReads(rows, request.viewType)
                    }
            }
            if (readsByRate.isNotEmpty()) {
                summarizedReadings[meterId] = readsByRate
            }
        }
        return summarizedReadings
    }

    override suspend fun getBillingPeriods(meterNumbers: List<String>, unitsOfMeasure: UnitsOfMeasure, industry: Industry): List<BillingPeriod> =
        provider.getBillingPeriodRows(meterNumbers, unitsOfMeasure, industry, ViewType.Year, null, null).map { toBillingPeriod(it) }

    /**
     * start and end bound the revenue month.
     */
    override suspend fun getBillingPeriodsInTimeRange(
        meterNumbers: List<String>,
        unitsOfMeasure: UnitsOfMeasure,
        industry: Industry,
        start: Long,
        end: Long
    ): List<BillingPeriod> =
        provider.getBillingPeriodRows(meterNumbers, unitsOfMeasure, industry, ViewType.Year, start, end).map { toBillingPeriod(it) }

    /**
     * Throws NoSuchElementException when none of the meters has a stored unbilled period.
     */
    override suspend fun getUnbilledBillingPeriod(meterNumbers: List<String>, unitsOfMeasure: UnitsOfMeasure, industry: Industry): BillingPeriod =
        toBillingPeriod(provider.getUnbilledRow(meterNumbers, unitsOfMeasure, industry))

    /**
     * The whole steps of the view type (hours for Day, months for Year, days otherwise) from the
     * meter's latest cached start to endDate.
     */
    override suspend fun getTimeDifferenceForRequest(
        serviceLocationNumber: String,
        meterNumber: String,
        viewType: ViewType,
        endDate: Long,
    ): Int = UtilDate.getUnitDiff(
        UtilDate.getServerCalendarInstance(getMeterMaxEndTime(serviceLocationNumber, meterNumber, viewType)),
        UtilDate.getServerCalendarInstance(endDate),
        when (viewType) {
            ViewType.Day -> Calendar.HOUR_OF_DAY
            ViewType.Year -> Calendar.MONTH
            else -> Calendar.DATE
        }
    )

    override suspend fun getMeterMaxEndTime(serviceLocationNumber: String, meterNumber: String, viewType: ViewType): Long =
        provider.getMaxEndTimeForRequest(serviceLocationNumber, meterNumber, viewType)

    override suspend fun getMetersForServiceLocation(externalBaseIds: List<String>, industry: Industry?): ArrayList<Meter> =
        provider.getMeters(externalBaseIds, industry)

    /**
     * One summary per meter, holding a reading summary per flow direction and rate schedule with
     * reads in the range.
     */
    override suspend fun getReadings(request: IntervalReadingRequest, directions: List<FlowDirection>): Map<MeterId, MeterLocationReadingSummary> =
        request.meterIds.associateWith { meterId ->
            MeterLocationReadingSummary(
                meterId.externalBaseId,
                directions.flatMapTo(ArrayList()) { provider.getReadingSummaries(getRows(request, meterId, it)) }
            )
        }

    /**
     * True for a meter with reads in the range in any of its flow directions.
     */
    override suspend fun hasReadings(request: IntervalReadingRequest): HashMap<MeterId, Boolean> =
        request.meterIds.associateWithTo(HashMap()) { meterId ->
            provider.getFlowDirections(meterId).any { getRows(request, meterId, it).isNotEmpty() }
        }

    override suspend fun insertReadings(request: IntervalReadingRequest, summaries: List<MeterLocationReadingSummary>, timestamp: Long) {
        provider.insertReadings(request.serviceLocationNumber, request.viewType, request.startDate, request.endDate, summaries, timestamp)
    }

    override suspend fun markNetMeters(meterNumbers: List<String>) {
        provider.markNetMeters(meterNumbers)
    }

    /**
     * The rows without a rate schedule type, then those with one.
     */
    private fun getRows(request: IntervalReadingRequest, meterId: MeterId, direction: FlowDirection): List<IntervalReading> =
        listOf(false, true).flatMap {
            provider.getRows(request.serviceLocationNumber, meterId, meterId.unitsOfMeasure, request.viewType, direction,
                request.startDate, request.endDate, it)
        }

    private fun toBillingPeriod(row: IntervalReading) = BillingPeriod(Interval(row.start, row.end), row.revenueMonth)
}
