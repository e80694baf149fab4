package coop.nisc.android.core.pojo.account

import android.os.Parcelable

import coop.nisc.android.core.pojo.servicelocation.ServiceLocation

import kotlinx.parcelize.Parcelize

import java.math.BigDecimal

/**
 * servLocs is not stored with the account; the account cache joins the stored locations back in.
 */
@Parcelize
data class AccountDetail(
    var servLocs: List<ServiceLocation> = ArrayList(),
    val pastAmtDue: BigDecimal = BigDecimal.ZERO,
    val allowCcPymnt: Boolean = false,
    val allowChkPymnt: Boolean = false,
    val providers: List<String> = ArrayList(),
) : Parcelable
