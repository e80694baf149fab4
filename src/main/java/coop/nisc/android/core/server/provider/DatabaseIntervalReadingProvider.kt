/*
 * Declares the suspend contract for a cache of interval readings, billing periods, meters and
 * presentment profiles, keyed by service location, meter number, units of measure and industry.
 * deleteAllReadings, insertReadings and markNetMeters take data to store or clear and return
 * nothing, while the other methods return cached values. Each suspend method except
 * getStartAndEndTime and insertReadings declares Exception through @Throws, which puts it in the
 * JVM throws clause for Java callers.
 */
package coop.nisc.android.core.server.provider

import coop.nisc.android.core.graph.view.ViewType
import coop.nisc.android.core.pojo.meter.Meter
import coop.nisc.android.core.pojo.meter.MeterId
import coop.nisc.android.core.pojo.reading.BillingPeriod
import coop.nisc.android.core.pojo.reading.FlowDirection
import coop.nisc.android.core.pojo.reading.Industry
import coop.nisc.android.core.pojo.reading.IntervalReadingRequest
import coop.nisc.android.core.pojo.reading.MeterLocationReadingSummary
import coop.nisc.android.core.pojo.reading.PresentmentProfile
import coop.nisc.android.core.pojo.reading.Read
import coop.nisc.android.core.pojo.reading.UnitsOfMeasure
import coop.nisc.android.core.pojo.usage.RateTypeNameAndColor

import java.util.ArrayList
import java.util.HashMap

interface DatabaseIntervalReadingProvider {
    @Throws(Exception::class)
    suspend fun deleteAllReadings()

    /**
     * Gets the search start and end times based on the last cache read time/now
     *
     * @param forceRefresh if show loading or not
     *
     * @return a pair with the start position and the end position for a request, minus or plus a max range if needed
     */
    suspend fun getStartAndEndTime(
        forceRefresh: Boolean,
        serviceLocationNumber: String,
        uom: UnitsOfMeasure,
        isToUFetch: Boolean = false,
    ): Pair<Long, Long>

    @Throws(Exception::class)
    suspend fun getPresentmentProfileMap(serviceLocationNumber: String): Map<String, PresentmentProfile>

    @Throws(Exception::class)
    suspend fun getFlowDirections(meterId: MeterId): List<FlowDirection>

    /**
     * The result nests per meter, then rate type and colour, then flow direction, then an Int key
     * to a Read; only the given flowDirections are asked for.
     */
    @Throws(Exception::class)
    suspend fun getSummarizedReadings(
        request: IntervalReadingRequest,
        flowDirections: ArrayList<FlowDirection>,
    ): HashMap<MeterId, Map<RateTypeNameAndColor, Map<FlowDirection, Map<Int, Read>>>>

    @Throws(Exception::class)
    suspend fun getBillingPeriods(meterNumbers: List<String>, unitsOfMeasure: UnitsOfMeasure, industry: Industry): List<BillingPeriod>

    @Throws(Exception::class)
    suspend fun getBillingPeriodsInTimeRange(
        meterNumbers: List<String>,
        unitsOfMeasure: UnitsOfMeasure,
        industry: Industry,
        start: Long,
        end: Long
    ): List<BillingPeriod>

    @Throws(Exception::class)
    suspend fun getUnbilledBillingPeriod(meterNumbers: List<String>, unitsOfMeasure: UnitsOfMeasure, industry: Industry): BillingPeriod

    /**
     * Returns an Int for the given meter, view type and end date, unlike the Long time values from
     * getMeterMaxEndTime and getStartAndEndTime.
     */
    @Throws(Exception::class)
    suspend fun getTimeDifferenceForRequest(
        serviceLocationNumber: String,
        meterNumber: String,
        viewType: ViewType,
        endDate: Long,
    ): Int

    @Throws(Exception::class)
    suspend fun getMeterMaxEndTime(serviceLocationNumber: String, meterNumber: String, viewType: ViewType): Long

    @Throws(Exception::class)
    suspend fun getMetersForServiceLocation(externalBaseIds: List<String>, industry: Industry? = null): ArrayList<Meter>

    /**
     * Takes many directions at once and returns one summary per meter, where the old interface
     * takes one direction and returns one summary.
     */
    @Throws(Exception::class)
    suspend fun getReadings(request: IntervalReadingRequest, directions: List<FlowDirection>): Map<MeterId, MeterLocationReadingSummary>

    @Throws(Exception::class)
    suspend fun hasReadings(request: IntervalReadingRequest): HashMap<MeterId, Boolean>

    suspend fun insertReadings(request: IntervalReadingRequest, summaries: List<MeterLocationReadingSummary>, timestamp: Long)

    @Throws(Exception::class)
    suspend fun markNetMeters(meterNumbers: List<String>)
}
