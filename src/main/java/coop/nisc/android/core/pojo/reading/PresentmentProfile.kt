package coop.nisc.android.core.pojo.reading

import android.os.Parcelable

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import kotlinx.parcelize.Parcelize

/**
 * How the readings of a meter are presented, stored per AMI meter id.
 */
@Parcelize
@Entity(tableName = "presentment_profiles")
data class PresentmentProfile(
    @PrimaryKey
    @ColumnInfo(name = "ami_meter_id")
    var amiMeterId: String,
) : Parcelable
