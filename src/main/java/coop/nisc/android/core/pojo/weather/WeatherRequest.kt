package coop.nisc.android.core.pojo.weather

import coop.nisc.android.core.graph.view.OldViewType
import coop.nisc.android.core.pojo.reading.Read

/**
 * Temperatures wanted for a zip code between two times, in a view. For Year views the cache widens
 * the range to the billing periods it falls in.
 */
class WeatherRequest(
    val zipCode: String?,
    val startTime: Long,
    val endTime: Long,
    val view: OldViewType,
    val billingPeriods: List<Read>,
)
