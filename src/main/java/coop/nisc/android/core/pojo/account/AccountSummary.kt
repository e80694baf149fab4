package coop.nisc.android.core.pojo.account

import android.os.Parcelable

import coop.nisc.android.core.pojo.payment.NiscEAcct

import kotlinx.parcelize.Parcelize

import java.math.BigDecimal

/**
 * service holds one or more services joined by "|", for example "Electric | Water".
 * recurringPaymentMethod is not stored; the account cache sets it for accounts with a bank draft.
 */
@Parcelize
data class AccountSummary(
    val id: AccountId = AccountId(),
    val service: String = "",
    val providerDescription: String = "",
    val bankDraftTimestamp: Long = 0L,
    var recurringPaymentMethod: NiscEAcct? = null,
    val isPrintedBillOn: Boolean = false,
    val accountBalance: BigDecimal = BigDecimal.ZERO,
    val totalAmtDue: BigDecimal = BigDecimal.ZERO,
    val consClassCd: String? = null,
) : Parcelable
