package coop.nisc.android.core.pojo.usage

/**
 * A rate schedule with the colour its readings are drawn in, a hex string such as #00A0E0.
 */
data class RateTypeNameAndColor(
    val rateType: String?,
    val rateName: String?,
    val color: String?,
)
