/*
 * Holds the reading summaries for one meter location and can be parcelled. addReading merges each
 * incoming summary, so that every meter number (compared case-insensitively) and rate type pair
 * has one summary whose reads are unique by interval. Metrics for matching intervals are combined
 * according to the incoming flow direction. The two grouping methods then bucket the merged
 * summaries by flow direction, or by rate type, name and color.
 */
package coop.nisc.android.core.pojo.reading

import android.os.Parcelable

import coop.nisc.android.core.pojo.usage.RateTypeNameAndColor
import coop.nisc.android.core.util.OldUtilIntervalReading
import coop.nisc.android.core.util.UtilString
import coop.nisc.android.core.util.UtilUsage

import kotlinx.parcelize.Parcelize

import kotlin.math.abs

@Parcelize
data class MeterLocationReadingSummary(
    var meterLocation: String = "",
    var readings: ArrayList<ReadingSummary> = ArrayList(),
) : Parcelable {

    /**
     * A blank location counts as empty even when readings are present.
     */
    fun isEmpty(): Boolean =
        meterLocation.isBlank() || readings.isEmpty()

    fun addReading(readingSummary: ReadingSummary?) {
        if (readingSummary == null) {
            return
        }

        // This is captured before normalizeFlowDirection runs below, so merging uses the direction
        // as it was on entry.
        val flowDirection = readingSummary.flowDirection
        var reads = ArrayList<Read>()

        for (r in readings) {
            if (UtilString.equalsIgnoreCase(r.meterNumber, readingSummary.meterNumber) &&
                r.rateScheduleRefType == readingSummary.rateScheduleRefType
            ) {
                // An existing summary equal to the incoming one means it was already merged, so
                // nothing changes.
                if (r == readingSummary) {
                    return
                }

                // This aliases the stored summary's list, so the reads added below mutate that
                // summary in place.
                reads = r.reads
                break
            }
        }

        OldUtilIntervalReading.normalizeFlowDirection(readingSummary)

        if (reads.isEmpty()) {
            // A fresh summary copies the identifying fields, with an empty read list and new
            // metrics. The incoming summary itself is never stored; only its reads are moved in
            // below.
            val newSummary = ReadingSummary(
                readingSummary.meterNumber,
                readingSummary.parentMeterNumber,
                1,
                null,
                readingSummary.meterSubType,
                readingSummary.profile,
                ArrayList(),
                ReadingMetrics(),
                readingSummary.industry,
                readingSummary.unitOfMeasure,
                readingSummary.rateScheduleRefType,
                readingSummary.rateScheduleName,
                readingSummary.color,
            )
            readings.add(newSummary)
            reads = newSummary.reads
        }

        // A read whose interval matches has its metrics folded into the stored read. Otherwise the
        // incoming Read object itself is appended. For example, a stored total of 10 plus an
        // incoming total of -3 gives 13 for FORWARD and 7 for REVERSE, while NET takes the
        // incoming metrics.
        for (r in readingSummary.reads) {
            var found = false
            for (rr in reads) {
                if (rr.interval == r.interval) {
                    found = true
                    rr.metrics = combineMetrics(
                        rr.metrics,
                        r.metrics,
                        flowDirection
                    )
                    break
                }
            }
            if (!found) {
                // Re-signs a new read's metrics from zero. For example, a REVERSE total of 5
                // becomes -5, and a FORWARD total of -5 becomes 5. TOTAL and null keep them.
                if (FlowDirection.TOTAL != flowDirection && flowDirection != null) {
                    r.metrics = combineMetrics(
                        ReadingMetrics(),
                        r.metrics,
                        flowDirection
                    )
                }
                reads.add(r)
            }
        }
    }

    /**
     * FORWARD and REVERSE mutate oldMetrics in place by adding or subtracting absolute values. NET
     * returns newMetrics itself, and TOTAL or null leave the old values. In every case the flags
     * are merged.
     */
    private fun combineMetrics(oldMetrics: ReadingMetrics, newMetrics: ReadingMetrics, flowDirection: FlowDirection?): ReadingMetrics {
        var m = oldMetrics
        if (FlowDirection.FORWARD == flowDirection) {
            m.average += abs(newMetrics.average)
            m.total += abs(newMetrics.total)
            m.maximum += abs(newMetrics.maximum)
            m.minimum += abs(newMetrics.minimum)
            m.totalPrice += abs(newMetrics.totalPrice)
        } else if (FlowDirection.REVERSE == flowDirection) {
            m.average -= abs(newMetrics.average)
            m.total -= abs(newMetrics.total)
            m.maximum -= abs(newMetrics.maximum)
            m.minimum -= abs(newMetrics.minimum)
            m.totalPrice -= abs(newMetrics.totalPrice)
        } else if (FlowDirection.NET == flowDirection) {
            m = newMetrics
        }

        // Once set, the edited and estimated flags stay set across merges.
        m.isEdited = m.isEdited || newMetrics.isEdited
        m.isEstimated = m.isEstimated || newMetrics.isEstimated

        return m
    }

    /**
     * Summaries with a null flow direction are left out. TOTAL is dropped whenever UtilUsage
     * decides so from the set of directions present.
     */
    fun getSummariesByFlowDirection(): HashMap<FlowDirection, ArrayList<ReadingSummary>> {
        val summariesByFlow = HashMap<FlowDirection, ArrayList<ReadingSummary>>()
        for (summary in readings) {
            val flowDirection = summary.flowDirection
            if (flowDirection != null) {
                // This reuses the direction's existing bucket or starts one. The put below is
                // needed only when the bucket is new.
                var summaries = summariesByFlow[flowDirection]
                if (summaries == null) {
                    summaries = ArrayList()
                }
                summaries.add(summary)
                summariesByFlow[flowDirection] = summaries
            }
        }

        if (UtilUsage.shouldRemoveTotalFlow(summariesByFlow.keys)) {
            summariesByFlow.remove(FlowDirection.TOTAL)
        }
        return summariesByFlow
    }

    /**
     * Summaries with a null rate type are skipped. The others share a bucket when their
     * RateTypeNameAndColor keys are equal as that type defines equality.
     */
    fun getSummariesByRateTypeNameAndColor(): HashMap<RateTypeNameAndColor, ArrayList<ReadingSummary>> {
        val summariesByRateTypeNameAndColor = HashMap<RateTypeNameAndColor, ArrayList<ReadingSummary>>()
        for (summary in readings) {
            val rateScheduleRefType = summary.rateScheduleRefType
            if (rateScheduleRefType != null) {
                val rateTypeNameAndColor = RateTypeNameAndColor(
                    rateScheduleRefType,
                    summary.rateScheduleName,
                    summary.color
                )
                var summaries = summariesByRateTypeNameAndColor[rateTypeNameAndColor]
                if (summaries == null) {
                    summaries = ArrayList()
                }
                summaries.add(summary)
                summariesByRateTypeNameAndColor[rateTypeNameAndColor] = summaries
            }
        }

        return summariesByRateTypeNameAndColor
    }
}
