package coop.nisc.android.core.pojo.utility

/**
 * Co-op settings that the usage detail lists read. The texts are HTML.
 */
class CoopSettings(
    var showEstimatedEditedReadingIndicator: Boolean = false,
    var additionalChargeCodesForCostCalculation: List<String>? = null,
    var estimatedEditedReadingText: String? = null,
    var costDisclaimer: String? = null,
    var costIntervalDisclaimer: String? = null,
)
