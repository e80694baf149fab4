/*
 * The system id that an AccountId carries; ids with equal fields compare equal, and it travels in
 * a Parcel.
 */
package coop.nisc.android.core.pojo.account

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class SystemId(
    val systemOfRecord: String?,
    val enterpriseId: String?,
    val companyId: String?,
    val externalId: String,
    val databaseId: Long,
) : Parcelable
