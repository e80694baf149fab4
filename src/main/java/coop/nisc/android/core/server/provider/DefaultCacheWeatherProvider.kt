/*
 * Serves cached weather from the Room temperature summary DAO through the CacheWeatherProvider
 * contract: it reads summaries for a zip code, view type and time range, stores each summary entry
 * tagged for later lookup, and clears the table. Year views widen the query range to the bounds of
 * the matching billing periods.
 */
package coop.nisc.android.core.server.provider

import coop.nisc.android.core.dependencyinjection.provider.NiscMobileRoomDatabaseProvider
import coop.nisc.android.core.graph.view.ViewType
import coop.nisc.android.core.pojo.weather.WeatherRequest
import coop.nisc.android.core.pojo.weather.WeatherSummary
import coop.nisc.android.core.util.UtilUsage

import javax.inject.Inject

class DefaultCacheWeatherProvider @Inject constructor(
        private val databaseProvider: NiscMobileRoomDatabaseProvider,
) : CacheWeatherProvider {
    override suspend fun getWeatherRange(weatherRequest: WeatherRequest): WeatherSummary? {
        val dao = databaseProvider.get().temperatureSummaryDAO()
        val zipCode = weatherRequest.zipCode
        var startTime = weatherRequest.startTime
        var endTime = weatherRequest.endTime
        if (weatherRequest.view.viewType == ViewType.Year) {
            val indices = UtilUsage.getStartEndBillingIndices(
                    weatherRequest.startTime,
                    weatherRequest.endTime,
                    weatherRequest.billingPeriods
            )
            // A negative index means no billing period matched, and then the request's own times
            // stay in use; with indices (0, 2), start becomes periods[0].interval.start and end
            // becomes periods[2].interval.end.
            if (indices.first.toInt() >= 0 && indices.second.toInt() >= 0) {
                startTime = weatherRequest.billingPeriods[indices.first.toInt()].interval.start
                endTime = weatherRequest.billingPeriods[indices.second.toInt()].interval.end
            }
        }
        val temperatureSummaryRooms = dao.getWeatherForRequest(
                zipCode,
                weatherRequest.view.viewType,
                startTime,
                endTime
        )
        // Null rather than an empty summary signals that nothing is cached for the range.
        if (temperatureSummaryRooms.isNotEmpty()) {
            val weatherSummary = WeatherSummary(weatherRequest)
            weatherSummary.setSummaryMap(ArrayList(temperatureSummaryRooms), weatherRequest)
            return weatherSummary
        }
        return null
    }

    override suspend fun insertWeatherSummary(summary: WeatherSummary, requestStartTime: Long) {
        val dao = databaseProvider.get().temperatureSummaryDAO()
        // Each entry is tagged in place with the same zip code and view type that getWeatherRange
        // queries by, so inserted rows can be found again.
        summary.temperatureSummaries.values.forEach {
            it.zipCode = summary.zipCode
            it.viewTypes = summary.viewType.viewType
            it.requestDateTime = requestStartTime
            dao.insertTemperatureSummary(it)
        }
    }

    override suspend fun deleteAllWeather() {
        databaseProvider.get().temperatureSummaryDAO().clear()
    }
}
