package coop.nisc.android.core.pojo.reading

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * The values of a read. codeCounts counts the read's quality codes; it is null when the server
 * sent none.
 */
@Parcelize
data class ReadingMetrics(
    var average: Double = 0.0,
    var total: Double = 0.0,
    var maximum: Double = 0.0,
    var minimum: Double = 0.0,
    var totalPrice: Double = 0.0,
    var isEdited: Boolean = false,
    var isEstimated: Boolean = false,
    var codeCounts: Map<DataQualityCode, Long>? = null,
) : Parcelable
