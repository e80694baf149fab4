/*
 * Stores one meter channel as a row keyed by meter number and channel, and writes it to a Parcel
 * by hand through its companion Parceler. write and create must keep the same field order, and
 * both include the two fields the table skips.
 */
package coop.nisc.android.core.pojo.meter

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore

import coop.nisc.android.core.pojo.reading.Industry
import coop.nisc.android.core.pojo.reading.PresentmentProfile
import coop.nisc.android.core.pojo.reading.UnitsOfMeasure
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

/**
 * One channel of a meter at a service location. meterId and presentmentProfile are not stored;
 * they are set when the meters are read back, and go into a Parcel with the rest.
 */
@Parcelize
@Entity(tableName = "meters", primaryKeys = ["ami_meter_id", "meter_channel"])
data class Meter(
    @ColumnInfo(name = "ami_meter_id")
    var meterNumber: String = "",
    @ColumnInfo(name = "parent_meter_id")
    var parentMeterNumbers: String? = null,
    @ColumnInfo(name = "meter_channel")
    var channel: Int = 0,
    @ColumnInfo(name = "unit_of_measure")
    var unitsOfMeasure: UnitsOfMeasure? = null,
    @ColumnInfo(name = "industry")
    var industry: Industry? = null,
    @ColumnInfo(name = "meter_location")
    var externalBaseId: String = "",
    @ColumnInfo(name = "meter_sub_type")
    var meterSubType: MeterSubType? = null,
    @ColumnInfo(name = "last_read_dt")
    var lastReadDT: Long = 0,
    @ColumnInfo(name = "is_net")
    var isNet: Boolean = false,
) : Parcelable {
    /**
     * Reading meterId before it is set throws, which is why write checks isInitialized first.
     */
    @Ignore
    @IgnoredOnParcel
    lateinit var meterId: MeterId

    @Ignore
    @IgnoredOnParcel
    var presentmentProfile: PresentmentProfile? = null

    /**
     * The meter number: meters are looked up by it.
     */
    override fun toString() = meterNumber

    /**
     * Parcelize uses this companion in place of generated code, which would leave out the
     * IgnoredOnParcel fields.
     */
    companion object : Parceler<Meter> {
        override fun Meter.write(parcel: Parcel, flags: Int) {
            parcel.writeString(meterNumber)
            parcel.writeString(parentMeterNumbers)
            parcel.writeInt(channel)
            parcel.writeSerializable(unitsOfMeasure)
            parcel.writeSerializable(industry)
            parcel.writeString(externalBaseId)
            parcel.writeSerializable(meterSubType)
            parcel.writeLong(lastReadDT)
            // isNet goes into the Parcel as 1 or 0, and create treats only 1 as true.
            parcel.writeInt(if (isNet) 1 else 0)
            // An unset meterId is written as null, so create leaves it unset. A meter read from
            // the table before meterId is assigned comes back with meterId still unset.
            parcel.writeParcelable(if (::meterId.isInitialized) meterId else null, flags)
            parcel.writeParcelable(presentmentProfile, flags)
        }

        /**
         * The non-null assertions on meterNumber and externalBaseId hold because write stores both
         * from non-null fields.
         */
        override fun create(parcel: Parcel) = Meter(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readInt(),
            parcel.readSerializable() as UnitsOfMeasure?,
            parcel.readSerializable() as Industry?,
            parcel.readString()!!,
            parcel.readSerializable() as MeterSubType?,
            parcel.readLong(),
            parcel.readInt() == 1,
        ).apply {
            // let assigns meterId only when a value was read, since a lateinit property cannot be
            // set to null.
            parcel.readParcelable<MeterId>(MeterId::class.java.classLoader)?.let { meterId = it }
            presentmentProfile = parcel.readParcelable(PresentmentProfile::class.java.classLoader)
        }
    }
}
