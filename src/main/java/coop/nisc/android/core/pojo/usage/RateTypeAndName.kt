package coop.nisc.android.core.pojo.usage

/**
 * A rate schedule by type and name. Reads without a rate use an empty type and a null name.
 */
data class RateTypeAndName(
    val rateScheduleRefType: String?,
    val rateScheduleName: String?,
) : Comparable<RateTypeAndName> {

    /**
     * The name, or the type when the name is empty.
     */
    val displayLabel: String
        get() = if (rateScheduleName.isNullOrEmpty()) rateScheduleRefType ?: "" else rateScheduleName

    /**
     * By name, then by type, as RateTypeAndNameComparator orders the chart's series.
     */
    override fun compareTo(other: RateTypeAndName) =
        compareValuesBy(this, other, { it.rateScheduleName }, { it.rateScheduleRefType })
}
