package coop.nisc.android.core.pojo.reading

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * A time span in epoch milliseconds.
 */
@Parcelize
data class Interval(
    val start: Long,
    val end: Long,
) : Parcelable
