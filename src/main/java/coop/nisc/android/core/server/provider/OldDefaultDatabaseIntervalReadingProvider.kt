package coop.nisc.android.core.server.provider

import coop.nisc.android.core.database.type_converter.FlowDirectionStringTypeConverter
import coop.nisc.android.core.database.type_converter.IndustryStringTypeConverter
import coop.nisc.android.core.database.type_converter.UnitsOfMeasureStringTypeConverter
import coop.nisc.android.core.database.type_converter.ViewTypeIntTypeConverter
import coop.nisc.android.core.dependencyinjection.provider.NiscMobileRoomDatabaseProvider
import coop.nisc.android.core.graph.view.ViewType
import coop.nisc.android.core.pojo.meter.IntervalReading
import coop.nisc.android.core.pojo.meter.Meter
import coop.nisc.android.core.pojo.meter.MeterId
import coop.nisc.android.core.pojo.reading.FlowDirection
import coop.nisc.android.core.pojo.reading.Industry
import coop.nisc.android.core.pojo.reading.Interval
import coop.nisc.android.core.pojo.reading.MeterLocationReadingSummary
import coop.nisc.android.core.pojo.reading.OldIntervalReadingRequest
import coop.nisc.android.core.pojo.reading.PresentmentProfile
import coop.nisc.android.core.pojo.reading.Read
import coop.nisc.android.core.pojo.reading.ReadingMetrics
import coop.nisc.android.core.pojo.reading.ReadingSummary
import coop.nisc.android.core.pojo.reading.UnitsOfMeasure
import coop.nisc.android.core.util.OldUtilGraph
import coop.nisc.android.core.util.OldUtilIntervalReading
import coop.nisc.android.core.util.UtilDate

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import javax.inject.Inject

/**
 * Interval readings cached in the Room database. The DAO compares units, industry and flow
 * direction as raw text, so they are passed in the converters' text form; view types are passed
 * as the converter's number. The internal members are shared with
 * DefaultDatabaseIntervalReadingProvider.
 */
class OldDefaultDatabaseIntervalReadingProvider @Inject constructor(
        private val databaseProvider: NiscMobileRoomDatabaseProvider,
) : OldDatabaseIntervalReadingProvider {
    private val flowDirectionConverter = FlowDirectionStringTypeConverter()
    private val viewTypeConverter = ViewTypeIntTypeConverter()
    private val unitsOfMeasureConverter = UnitsOfMeasureStringTypeConverter()
    private val industryConverter = IndustryStringTypeConverter()

    internal fun dao() = databaseProvider.get().oldIntervalReadingDAO()

    override fun deleteAllReadings() {
        dao().clear()
    }

    override fun getUsageFetchStartTime(serviceLocationNumber: String, unitsOfMeasure: UnitsOfMeasure): Long =
        getFetchStartTime(dao().getLatestStartTime(serviceLocationNumber, unitsOfMeasure), System.currentTimeMillis())

    /**
     * The latest cached start is fetched again, as its period may still grow. Without one, or when
     * it is older than MAX_FETCH_RANGE_MILLIS, the fetch starts that range before now.
     */
    internal fun getFetchStartTime(latestStartTime: Long?, now: Long): Long =
        maxOf(latestStartTime ?: 0L, now - MAX_FETCH_RANGE_MILLIS)

    /**
     * Keyed by AMI meter id, with the profiles of the meters stored for the service location.
     */
    override fun getPresentmentProfiles(serviceLocationNumber: String): Map<String, PresentmentProfile> {
        val database = databaseProvider.get()
        val meterNumbers = database.oldMeterDAO().getMeterIdForServiceLocation(serviceLocationNumber).orEmpty()
        return database.oldPresentmentProfileDAO().getAllPresentmentProfiles()
            .filter { it.amiMeterId in meterNumbers }
            .associateBy { it.amiMeterId }
    }

    /**
     * Rows stored without a flow direction are left out.
     */
    override fun getFlowDirections(meterId: MeterId): List<FlowDirection> =
        dao().getFlowDirections(meterId.meterNumber, industryConverter.fromIndustry(meterId.industry)).filterNotNull()

    override fun getSummarizedReadings(
        request: OldIntervalReadingRequest,
    ): Map<FlowDirection, Map<MeterId, Map<Int, Read>>> {
        val summarizedReadings = HashMap<FlowDirection, Map<MeterId, Map<Int, Read>>>()
        val meterId = request.meterId ?: return summarizedReadings
        for (direction in getFlowDirections(meterId)) {
            val rows = getRows(request.serviceLocationNumber, meterId, request.unitsOfMeasure, request.viewType,
                direction, request.startDate, request.endDate, false)
            // Directions with no reads in the request's range are left out.
            if (rows.isNotEmpty()) {
                summarizedReadings[direction] = mapOf(meterId to getKeyedReads(rows, request.viewType))
            }
        }
        return summarizedReadings
    }

    /**
     * Billing periods are the Year rows, one per period even when several flow directions store it.
     */
    override fun getBillingPeriods(meterId: MeterId): MutableList<Read> =
        getBillingPeriodRows(listOfNotNull(meterId.meterNumber), meterId.unitsOfMeasure, meterId.industry, ViewType.Year, null, null)
            .mapTo(ArrayList()) { toRead(it) }

    /**
     * start and end bound the revenue month. The DAO has no service location filter.
     */
    override fun getBillingPeriodsInTimeRange(
        meterId: MeterId,
        serviceLocationNumber: String,
        start: Long,
        end: Long,
        viewType: ViewType,
    ): MutableList<Read> =
        getBillingPeriodRows(listOfNotNull(meterId.meterNumber), meterId.unitsOfMeasure, meterId.industry, viewType, start, end)
            .mapTo(ArrayList()) { toRead(it) }

    /**
     * Throws NoSuchElementException when no unbilled period is stored for the meter.
     */
    override fun getUnbilledInterval(meterId: MeterId, serviceLocationNumber: String): Interval =
        getUnbilledRow(listOfNotNull(meterId.meterNumber), meterId.unitsOfMeasure, meterId.industry)
            .let { Interval(it.start, it.end) }

    override fun getMaxEndTimeForRequest(
        serviceLocationNumber: String,
        meterNumber: String,
        viewType: ViewType,
    ): Long = dao().getMaxEndTimeForMeter(serviceLocationNumber, meterNumber, viewTypeConverter.fromViewType(viewType))

    /**
     * The stored meters at the given meter locations (external base ids), of the given industry
     * when one is given, with their meter ids and presentment profiles. Meters are found by their
     * meter location alone.
     */
    override fun getMetersForServiceLocation(
        externalBaseIds: List<String>,
        serviceLocationNumber: String,
        industry: Industry?,
    ): ArrayList<Meter> = getMeters(externalBaseIds, industry)

    internal fun getMeters(externalBaseIds: List<String>, industry: Industry?): ArrayList<Meter> {
        val database = databaseProvider.get()
        val profiles = database.oldPresentmentProfileDAO().getAllPresentmentProfiles().associateBy { it.amiMeterId }
        return database.oldMeterDAO().getAllMeters()
            .filter { it.externalBaseId in externalBaseIds && (industry == null || it.industry == industry) }
            .mapTo(ArrayList()) { meter ->
                meter.meterId = MeterId(meter.meterNumber, meter.parentMeterNumbers, meter.channel, meter.unitsOfMeasure,
                    meter.industry, meter.externalBaseId, meter.meterSubType)
                meter.presentmentProfile = profiles[meter.meterNumber]
                meter
            }
    }

    override fun getReadings(
        request: OldIntervalReadingRequest,
        direction: FlowDirection,
    ): MeterLocationReadingSummary {
        val meterId = request.meterId ?: return MeterLocationReadingSummary()
        val rows = getRows(request.serviceLocationNumber, meterId, request.unitsOfMeasure, request.viewType,
            direction, request.startDate, request.endDate, false)
        return MeterLocationReadingSummary(meterId.externalBaseId, getReadingSummaries(rows))
    }

    override fun insertReadings(
        request: OldIntervalReadingRequest,
        summaries: List<MeterLocationReadingSummary>,
        timestamp: Long,
    ) {
        insertReadings(request.serviceLocationNumber, request.viewType, request.startDate, request.endDate, summaries, timestamp)
    }

    /**
     * Stores every read of every summary as a row, in one transaction. The rows of each summary
     * replace the stored rows of its meter, channel, units, industry, flow direction and rate type
     * that lie inside the span of the request's range and the new reads.
     */
    internal fun insertReadings(
        serviceLocationNumber: String,
        viewType: ViewType,
        startDate: Long,
        endDate: Long,
        summaries: List<MeterLocationReadingSummary>,
        timestamp: Long,
    ) {
        val database = databaseProvider.get()
        val dao = database.oldIntervalReadingDAO()
        database.runInTransaction {
            for (locationSummary in summaries) {
                for (summary in locationSummary.readings) {
                    val rows = summary.reads.map { toRow(it, summary, locationSummary.meterLocation, serviceLocationNumber, viewType, timestamp) }
                    val start = minOf(startDate, rows.minOfOrNull { it.start } ?: startDate)
                    val end = maxOf(endDate, rows.maxOfOrNull { it.end } ?: endDate)
                    val units = unitsOfMeasureConverter.fromUnitsOfMeasure(summary.unitOfMeasure)
                    val industry = industryConverter.fromIndustry(summary.industry)
                    val direction = flowDirectionConverter.fromFlowDirection(summary.flowDirection)
                    val viewTypeValue = viewTypeConverter.fromViewType(viewType)
                    if (summary.rateScheduleRefType == null) {
                        dao.deleteIntervalReadingsForRequest(serviceLocationNumber, viewTypeValue, start, end,
                            summary.meterNumber, units, industry, direction, summary.channel)
                    } else {
                        dao.deleteIntervalReadingsForTouRequest(serviceLocationNumber, viewTypeValue, start, end,
                            summary.meterNumber, units, industry, direction, summary.channel, summary.rateScheduleRefType)
                    }
                    dao.insertIntervalReadings(rows)
                }
            }
        }
    }

    /**
     * Sets the net flag of the stored meters with these numbers.
     */
    override fun markNetMeters(netMeters: Collection<String>) {
        val meterDAO = databaseProvider.get().oldMeterDAO()
        meterDAO.getAllMeters().filter { it.meterNumber in netMeters }.forEach {
            it.isNet = true
            meterDAO.insertMeter(it)
        }
    }

    /**
     * The rows of one meter and flow direction in the range: by start time, or for Year by revenue
     * month, with the unbilled period when the range starts in the current year (the year the
     * usage graph gives an unbilled point). touRows picks the rows with a rate schedule type
     * instead of those without.
     */
    internal fun getRows(
        serviceLocationNumber: String,
        meterId: MeterId,
        unitsOfMeasure: UnitsOfMeasure?,
        viewType: ViewType,
        direction: FlowDirection,
        startDate: Long,
        endDate: Long,
        touRows: Boolean,
    ): List<IntervalReading> {
        val dao = dao()
        val meterNumber = meterId.meterNumber
        val viewTypeValue = viewTypeConverter.fromViewType(viewType)
        val units = unitsOfMeasureConverter.fromUnitsOfMeasure(unitsOfMeasure)
        val industry = industryConverter.fromIndustry(meterId.industry)
        val flow = flowDirectionConverter.fromFlowDirection(direction)
        val withUnbilled = OldUtilGraph.isViewingCurrentUsageYear(startDate, viewType)
        val unbilled = OldUtilIntervalReading.UNBILLED_YEAR_MILLIS
        return when {
            viewType != ViewType.Year && touRows ->
                dao.getTouIntervalReadingsForRequest(serviceLocationNumber, meterNumber, viewTypeValue, units, industry, flow, startDate, endDate)
            viewType != ViewType.Year ->
                dao.getIntervalReadingsForRequest(serviceLocationNumber, meterNumber, viewTypeValue, units, industry, flow, startDate, endDate)
            !withUnbilled && touRows ->
                dao.getTouYearlyIntervalReadingsForRequest(serviceLocationNumber, meterNumber, viewTypeValue, units, industry, flow, startDate, endDate)
            !withUnbilled ->
                dao.getYearlyIntervalReadingsForRequest(serviceLocationNumber, meterNumber, viewTypeValue, units, industry, flow, startDate, endDate)
            touRows ->
                dao.getTouYearlyIntervalReadingsForRequestWithUnbilled(serviceLocationNumber, meterNumber, viewTypeValue, units, industry, flow, startDate, endDate, unbilled)
            else ->
                dao.getYearlyIntervalReadingsForRequestWithUnbilled(serviceLocationNumber, meterNumber, viewTypeValue, units, industry, flow, startDate, endDate, unbilled)
        }
    }

    /**
     * The rows of these meters without a rate schedule type, one per billing period (interval),
     * oldest first. Billing periods are the Year rows. With start and end, only those whose
     * revenue month lies between them.
     */
    internal fun getBillingPeriodRows(
        meterNumbers: List<String>,
        unitsOfMeasure: UnitsOfMeasure?,
        industry: Industry?,
        viewType: ViewType,
        start: Long?,
        end: Long?,
    ): List<IntervalReading> {
        val dao = dao()
        val units = unitsOfMeasureConverter.fromUnitsOfMeasure(unitsOfMeasure)
        val industryValue = industryConverter.fromIndustry(industry)
        val viewTypeValue = viewTypeConverter.fromViewType(viewType)
        return meterNumbers.flatMap {
            if (start == null || end == null) dao.getBillingPeriods(it, units, industryValue, viewTypeValue)
            else dao.getBillingPeriodsInTimeRange(it, units, industryValue, viewTypeValue, start, end)
        }.distinctBy { Pair(it.start, it.end) }.sortedBy { it.start }
    }

    /**
     * The stored unbilled Year row of the first of these meters that has one. Throws
     * NoSuchElementException when none has.
     */
    internal fun getUnbilledRow(meterNumbers: List<String>, unitsOfMeasure: UnitsOfMeasure?, industry: Industry?): IntervalReading {
        val dao = dao()
        val units = unitsOfMeasureConverter.fromUnitsOfMeasure(unitsOfMeasure)
        val industryValue = industryConverter.fromIndustry(industry)
        val year = viewTypeConverter.fromViewType(ViewType.Year)
        return meterNumbers.firstNotNullOfOrNull {
            dao.getUnbilledPeriod(it, units, industryValue, year, OldUtilIntervalReading.UNBILLED_YEAR_MILLIS)
        } ?: throw NoSuchElementException("No unbilled period is stored for meters $meterNumbers")
    }

    /**
     * One summary per rate schedule (type, name and colour) of the rows, which share meter and
     * flow direction.
     */
    internal fun getReadingSummaries(rows: List<IntervalReading>): ArrayList<ReadingSummary> =
        rows.groupBy { Triple(it.rateScheduleRefType, it.rateScheduleName, it.color) }.values.mapTo(ArrayList()) { rateRows ->
            val row = rateRows[0]
            ReadingSummary(row.meterNumber, row.parentMeterNumber, row.meterChannel, row.flowDirection, row.meterSubType,
                null, rateRows.mapTo(ArrayList()) { toRead(it) }, ReadingMetrics(), row.industry, row.unitsOfMeasure,
                row.rateScheduleRefType, row.rateScheduleName, row.color)
        }

    /**
     * Keys reads as the usage graph keys its points (OldUtilGraph.buildReadingKey at
     * OldUtilGraph.getIntervalStart), with the unbilled period under 12, the key of the thirteenth
     * Year point. A later row with the same key replaces an earlier one.
     */
    internal fun getKeyedReads(rows: List<IntervalReading>, viewType: ViewType): Map<Int, Read> {
        val keyedReads = HashMap<Int, Read>()
        for (row in rows) {
            val read = toRead(row)
            keyedReads[if (viewType == ViewType.Year && OldUtilIntervalReading.isUnbilled(read)) UNBILLED_KEY
                else OldUtilGraph.buildReadingKey(UtilDate.getServerCalendarInstance(OldUtilGraph.getIntervalStart(viewType, read)), viewType)] = read
        }
        return keyedReads
    }

    internal fun toRead(row: IntervalReading) = Read(
        Interval(row.start, row.end),
        ReadingMetrics(row.avg, row.total, row.max, row.min, row.totalPrice, row.isEdited, row.isEstimated),
        row.revenueMonth,
    )

    private fun toRow(
        read: Read,
        summary: ReadingSummary,
        meterLocation: String,
        serviceLocationNumber: String,
        viewType: ViewType,
        timestamp: Long,
    ) = IntervalReading(
        summary.flowDirection, meterLocation, summary.meterNumber, summary.channel, serviceLocationNumber,
        read.interval.start, read.interval.end, read.metrics.total, read.metrics.minimum, read.metrics.maximum,
        read.metrics.average, read.metrics.totalPrice, 1, viewType, timestamp, summary.unitOfMeasure,
        read.revenueMonth, summary.industry, read.metrics.isEstimated, read.metrics.isEdited,
        summary.rateScheduleRefType, summary.rateScheduleName, summary.color, summary.parentMeterNumber,
        summary.meterSubType, 0,
    )

    companion object {
        /**
         * Without cached reads a fetch goes back two years: the year view and the year before it.
         */
        val MAX_FETCH_RANGE_MILLIS = TimeUnit.DAYS.toMillis(730)

        /**
         * The key OldUtilGraph.fillInMissingReadings gives the thirteenth Year point, the unbilled
         * period.
         */
        private const val UNBILLED_KEY = 12
    }
}
