package coop.nisc.android.core.pojo.utility

/**
 * The switches of a co-op's configuration; the usage detail lists read the texts, which are HTML.
 */
class CoopSettings(
    var showEstimatedEditedReadingIndicator: Boolean = false,
    var additionalChargeCodesForCostCalculation: List<String>? = null,
    var estimatedEditedReadingText: String? = null,
    var costDisclaimer: String? = null,
    var costIntervalDisclaimer: String? = null,
    var enableMyServicesMobile: Boolean = false,
    var mobileBidgelySettings: MobileBidgelySettings? = null,
)
