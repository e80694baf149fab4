package coop.nisc.android.core.pojo.reading

import coop.nisc.android.core.pojo.usage.RevenueMonth

/**
 * A billing period and the month it was billed in; the year 9999 when it is not billed yet.
 */
data class BillingPeriod(
    val interval: Interval,
    val revenueMonth: RevenueMonth?,
)
