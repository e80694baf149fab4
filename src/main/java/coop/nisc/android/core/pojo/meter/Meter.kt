package coop.nisc.android.core.pojo.meter

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore

import coop.nisc.android.core.pojo.reading.Industry
import coop.nisc.android.core.pojo.reading.PresentmentProfile
import coop.nisc.android.core.pojo.reading.UnitsOfMeasure

/**
 * One channel of a meter at a service location. meterId and presentmentProfile are not stored;
 * they are set when the meters are read back.
 */
@Entity(tableName = "meters", primaryKeys = ["ami_meter_id", "meter_channel"])
class Meter(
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
) {
    @Ignore
    lateinit var meterId: MeterId

    @Ignore
    var presentmentProfile: PresentmentProfile? = null

    /**
     * The meter number: meters are looked up by it.
     */
    override fun toString() = meterNumber
}
