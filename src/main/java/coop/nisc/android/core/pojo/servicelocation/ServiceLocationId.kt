package coop.nisc.android.core.pojo.servicelocation

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * serviceLocation is the location number as text.
 */
@Parcelize
data class ServiceLocationId(val serviceLocation: String = "") : Parcelable
