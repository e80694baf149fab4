package coop.nisc.android.core.pojo.weather

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * A temperature in degrees Celsius; null when none was measured.
 */
@Parcelize
data class WeatherReading(
    val temperature: Double?,
) : Parcelable
