package coop.nisc.android.core.pojo.payment

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * A recurring payment method of an account.
 */
@Parcelize
class NiscEAcct : Parcelable
