package coop.nisc.android.core.pojo.account

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Identifies an account by its number and provider. systemID is not stored; the account cache
 * rebuilds it from the other fields.
 */
@Parcelize
data class AccountId(
    val acctNbr: Long = 0L,
    val provider: String = "",
    val systemOfRecord: String? = null,
    val enterpriseId: String? = null,
    val companyId: String? = null,
    var systemID: SystemId? = null,
) : Parcelable
