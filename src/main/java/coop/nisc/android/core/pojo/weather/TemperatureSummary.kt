package coop.nisc.android.core.pojo.weather

import android.os.Parcelable

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import coop.nisc.android.core.graph.view.ViewType

import kotlinx.parcelize.Parcelize

/**
 * The temperatures of one interval at a zip code, cached per view type and request start.
 */
@Parcelize
@Entity(tableName = "temperature_summaries")
class TemperatureSummary(
    @ColumnInfo(name = "date_time")
    val dateTime: Long,
    @ColumnInfo(name = "avg_tmp")
    val avgRead: WeatherReading?,
    @ColumnInfo(name = "low_tmp")
    val lowRead: WeatherReading?,
    @ColumnInfo(name = "high_tmp")
    val highRead: WeatherReading?,
    @ColumnInfo(name = "zip_code")
    var zipCode: String?,
    @ColumnInfo(name = "view_type")
    var viewTypes: ViewType?,
    @ColumnInfo(name = "request_date_time")
    var requestDateTime: Long,
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    val id: Long,
) : Parcelable
