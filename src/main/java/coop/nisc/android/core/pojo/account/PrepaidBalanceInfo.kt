/*
 * Groups an account's past due, prepaid and total due amounts as one value.
 */
package coop.nisc.android.core.pojo.account

import java.math.BigDecimal

data class PrepaidBalanceInfo(
    val pastDueBalance: BigDecimal,
    val prepaidBalance: BigDecimal,
    val totalDue: BigDecimal,
)
