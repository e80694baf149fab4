package coop.nisc.android.core.pojo.bill

/**
 * Which providers offer rounding up, and how accounts may enroll, separately for budget billed
 * accounts.
 */
class RoundUpSettings(
    val providerToPriority: List<ProviderPriority>?,
    val allowedEnrollmentMethodsForBudget: List<String>?,
    val allowedEnrollmentMethods: List<String>?,
) {
    class ProviderPriority(val provider: String, val priority: Int)
}
