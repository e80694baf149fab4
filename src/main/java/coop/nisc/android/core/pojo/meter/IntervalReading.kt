package coop.nisc.android.core.pojo.meter

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import coop.nisc.android.core.graph.view.ViewType
import coop.nisc.android.core.pojo.reading.FlowDirection
import coop.nisc.android.core.pojo.reading.Industry
import coop.nisc.android.core.pojo.reading.UnitsOfMeasure
import coop.nisc.android.core.pojo.usage.RevenueMonth

/**
 * One stored read of a meter for a view type, as a row of interval_reading_storage. TOU rows carry
 * a rate schedule type; the others leave it null. An id of 0 lets the database pick one.
 */
@Entity(tableName = "interval_reading_storage")
class IntervalReading(
    @ColumnInfo(name = "flow_direction") val flowDirection: FlowDirection?,
    @ColumnInfo(name = "meter_location") val externalBaseId: String?,
    @ColumnInfo(name = "ami_meter_id") val meterNumber: String?,
    @ColumnInfo(name = "meter_channel") val meterChannel: Int,
    @ColumnInfo(name = "service_location") val serviceLocation: String?,
    @ColumnInfo(name = "start_tm") val start: Long,
    @ColumnInfo(name = "end_tm") val end: Long,
    @ColumnInfo(name = "veekwh") val total: Double,
    @ColumnInfo(name = "min_read") val min: Double,
    @ColumnInfo(name = "max_read") val max: Double,
    @ColumnInfo(name = "avg_read") val avg: Double,
    @ColumnInfo(name = "total_price") val totalPrice: Double,
    @ColumnInfo(name = "num_readings") val numReadings: Long,
    @ColumnInfo(name = "view_type") val viewType: ViewType,
    @ColumnInfo(name = "timestamp") val timeStamp: Long,
    @ColumnInfo(name = "unit_of_measure") val unitsOfMeasure: UnitsOfMeasure?,
    @ColumnInfo(name = "revenue_month") val revenueMonth: RevenueMonth?,
    @ColumnInfo(name = "industry") val industry: Industry?,
    @ColumnInfo(name = "is_estimated") val isEstimated: Boolean,
    @ColumnInfo(name = "is_edited") val isEdited: Boolean,
    @ColumnInfo(name = "rate_schedule_ref_type") val rateScheduleRefType: String?,
    @ColumnInfo(name = "rate_schedule_name") val rateScheduleName: String?,
    @ColumnInfo(name = "color") val color: String?,
    @ColumnInfo(name = "parent_meter_id") val parentMeterNumber: String?,
    @ColumnInfo(name = "meter_sub_type") val meterSubType: MeterSubType?,
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "_id") val id: Long = 0L,
)
