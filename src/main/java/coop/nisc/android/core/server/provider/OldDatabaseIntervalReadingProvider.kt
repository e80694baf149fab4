package coop.nisc.android.core.server.provider

import coop.nisc.android.core.graph.view.ViewType
import coop.nisc.android.core.pojo.meter.Meter
import coop.nisc.android.core.pojo.meter.MeterId
import coop.nisc.android.core.pojo.reading.FlowDirection
import coop.nisc.android.core.pojo.reading.Industry
import coop.nisc.android.core.pojo.reading.Interval
import coop.nisc.android.core.pojo.reading.MeterLocationReadingSummary
import coop.nisc.android.core.pojo.reading.OldIntervalReadingRequest
import coop.nisc.android.core.pojo.reading.PresentmentProfile
import coop.nisc.android.core.pojo.reading.Read
import coop.nisc.android.core.pojo.reading.UnitsOfMeasure

import java.util.ArrayList

interface OldDatabaseIntervalReadingProvider {
    fun deleteAllReadings()

    /**
     * Gets the current usage fetch time based on the last cache read time/now
     *
     * @param unitsOfMeasure units of measure (Electric, Gas, etc)
     * @return the start time for a request
     */
    fun getUsageFetchStartTime(
        serviceLocationNumber: String,
        unitsOfMeasure: UnitsOfMeasure,
    ): Long

    fun getPresentmentProfiles(serviceLocationNumber: String): Map<String, PresentmentProfile>

    fun getFlowDirections(meterId: MeterId): List<FlowDirection>

    /**
     * The nesting runs flow direction, then meter, then an Int key to a Read, whereas
     * DatabaseIntervalReadingProvider puts meter first.
     */
    fun getSummarizedReadings(
        request: OldIntervalReadingRequest,
    ): Map<FlowDirection, Map<MeterId, Map<Int, Read>>>

    fun getBillingPeriods(meterId: MeterId): MutableList<Read>

    fun getBillingPeriodsInTimeRange(
        meterId: MeterId,
        serviceLocationNumber: String,
        start: Long,
        end: Long,
        viewType: ViewType,
    ): MutableList<Read>

    fun getUnbilledInterval(meterId: MeterId, serviceLocationNumber: String): Interval

    fun getMaxEndTimeForRequest(
        serviceLocationNumber: String,
        meterNumber: String,
        viewType: ViewType,
    ): Long

    /**
     * Unlike the suspend version, this takes a service location number; industry is optional and
     * defaults to null.
     */
    fun getMetersForServiceLocation(
        externalBaseIds: List<String>,
        serviceLocationNumber: String,
        industry: Industry? = null,
    ): ArrayList<Meter>

    fun getReadings(
        request: OldIntervalReadingRequest,
        direction: FlowDirection,
    ): MeterLocationReadingSummary

    fun insertReadings(
        request: OldIntervalReadingRequest,
        summaries: List<MeterLocationReadingSummary>,
        timestamp: Long,
    )

    fun markNetMeters(netMeters: Collection<String>)
}
