package coop.nisc.android.core.pojo.reading

import android.os.Parcelable

import coop.nisc.android.core.pojo.meter.MeterSubType

import kotlinx.parcelize.Parcelize

/**
 * The reads of one meter channel for one flow direction and rate schedule, with their combined
 * metrics.
 */
@Parcelize
data class ReadingSummary(
    var meterNumber: String?,
    var parentMeterNumber: String?,
    var channel: Int,
    var flowDirection: FlowDirection?,
    var meterSubType: MeterSubType?,
    var profile: PresentmentProfile?,
    var reads: ArrayList<Read>,
    var metrics: ReadingMetrics,
    var industry: Industry?,
    var unitOfMeasure: UnitsOfMeasure?,
    var rateScheduleRefType: String?,
    var rateScheduleName: String?,
    var color: String?,
) : Parcelable
