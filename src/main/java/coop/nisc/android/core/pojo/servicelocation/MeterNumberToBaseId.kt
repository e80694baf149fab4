package coop.nisc.android.core.pojo.servicelocation

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * Maps a meter number of a service location and provider to the meter's external base id.
 */
@Entity(tableName = "meter_number_to_base_id", primaryKeys = ["service_location", "provider", "meter_number"])
class MeterNumberToBaseId(
    @ColumnInfo(name = "service_location") val serviceLocation: String,
    @ColumnInfo(name = "provider") val provider: String,
    @ColumnInfo(name = "meter_number") val meterNumber: String,
    @ColumnInfo(name = "base_id") val baseId: String,
)
