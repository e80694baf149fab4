package coop.nisc.android.core.server.provider

import coop.nisc.android.core.pojo.weather.WeatherRequest
import coop.nisc.android.core.pojo.weather.WeatherSummary

/**
 * Caches temperature summaries per zip code, view type and request start time.
 */
interface CacheWeatherProvider {
    /**
     * Returns null when nothing is cached for the request.
     */
    suspend fun getWeatherRange(weatherRequest: WeatherRequest): WeatherSummary?

    /**
     * Stores the summary's temperatures under the given request start time, which a later
     * getWeatherRange must use as its start time to find them.
     */
    suspend fun insertWeatherSummary(summary: WeatherSummary, requestStartTime: Long)

    suspend fun deleteAllWeather()
}
