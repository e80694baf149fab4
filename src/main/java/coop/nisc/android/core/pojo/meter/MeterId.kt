package coop.nisc.android.core.pojo.meter

import android.os.Parcelable

import coop.nisc.android.core.pojo.reading.Industry
import coop.nisc.android.core.pojo.reading.UnitsOfMeasure

import kotlinx.parcelize.Parcelize

/**
 * Identifies one channel of a meter.
 */
@Parcelize
data class MeterId(
    val meterNumber: String?,
    val parentMeterNumbers: String?,
    val channel: Int,
    val unitsOfMeasure: UnitsOfMeasure?,
    val industry: Industry?,
    val externalBaseId: String,
    val meterSubType: MeterSubType?,
) : Parcelable {

    /**
     * The hash is kept in preferences to find the selected meter again, so it must not change
     * between runs: enums are hashed by name, as their own hash codes differ from run to run.
     */
    override fun hashCode() = listOf(
        meterNumber,
        parentMeterNumbers,
        channel,
        unitsOfMeasure?.name,
        industry?.name,
        externalBaseId,
        meterSubType?.name,
    ).hashCode()
}
