package coop.nisc.android.core.pojo.weather

import java.util.TreeMap

/**
 * The temperature summaries of a weather request, keyed by their time.
 */
class WeatherSummary(weatherRequest: WeatherRequest) {
    val zipCode = weatherRequest.zipCode
    val viewType = weatherRequest.view
    val temperatureSummaries = TreeMap<Long, TemperatureSummary>()

    /**
     * Replaces the summaries with the given ones, read for the given request.
     */
    fun setSummaryMap(summaries: ArrayList<TemperatureSummary>, weatherRequest: WeatherRequest) {
        temperatureSummaries.clear()
        summaries.forEach { temperatureSummaries[it.dateTime] = it }
    }
}
