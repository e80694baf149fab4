package coop.nisc.android.core.pojo.usage

/**
 * An account of the user that may use the co-op's Bidgely integration.
 */
data class BidgelyEligibleAccountInfo(
    val accountNumber: String? = null,
    val serviceLocationNumber: String? = null
)
