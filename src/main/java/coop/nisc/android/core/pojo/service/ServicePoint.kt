package coop.nisc.android.core.pojo.service

import android.os.Parcelable

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import kotlinx.parcelize.Parcelize

/**
 * A service point of a service location. The account cache sets both numbers when it stores the
 * point. An id of 0 lets the database pick one.
 */
@Parcelize
@Entity(tableName = "service_point")
data class ServicePoint(
    @ColumnInfo(name = "account_number") var accountNumber: Long? = null,
    @ColumnInfo(name = "service_location_number") var serviceLocationNumber: String = "",
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "_id") val id: Long = 0L,
) : Parcelable
