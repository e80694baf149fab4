/*
 * Checks the weather cache behind CacheWeatherProvider. Summaries stored for a request come back
 * for a request with the same zip code, view type and start time, keyed by their times in
 * ascending order. A difference in any of those gives null, as does a cleared cache. Year requests
 * with billing periods are widened to the period they overlap before the lookup, and each call
 * runs blocking on Dispatchers.IO.
 */
package coop.nisc.android.core.server.provider

import coop.nisc.android.core.dependencyinjection.SmartHubToothpick
import coop.nisc.android.core.graph.view.OldViewType
import coop.nisc.android.core.graph.view.ViewType
import coop.nisc.android.core.graph.view.impl.OldDayViewType
import coop.nisc.android.core.graph.view.impl.OldWeekViewType
import coop.nisc.android.core.graph.view.impl.OldYearViewType
import coop.nisc.android.core.pojo.reading.Interval
import coop.nisc.android.core.pojo.reading.Read
import coop.nisc.android.core.pojo.weather.TemperatureSummary
import coop.nisc.android.core.pojo.weather.WeatherReading
import coop.nisc.android.core.pojo.weather.WeatherRequest
import coop.nisc.android.core.pojo.weather.WeatherSummary
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DefaultCacheWeatherProviderTest {

    private val provider = SmartHubToothpick.getInjector().getInstance(CacheWeatherProvider::class.java)

    /**
     * Two back-to-back billing periods, 100 to 1999 and 2000 to 3999.
     */
    private val periods = listOf(Read(Interval(100, 1999)), Read(Interval(2000, 3999)))

    private fun request(view: OldViewType, start: Long, end: Long, zipCode: String = "12345", billingPeriods: List<Read> = emptyList()) =
        WeatherRequest(zipCode, start, end, view, billingPeriods)

    // Stores summaries at the given times for the request, under the request start time given.
    private fun insert(request: WeatherRequest, requestStartTime: Long, vararg times: Long) = runBlocking(Dispatchers.IO) {
        // Each summary has an average of 20.5 and a low of 10.0, with no high reading.
        val summaries = times.map { TemperatureSummary(it, WeatherReading(20.5), WeatherReading(10.0), null, null, null, 0L, 0L) }
        provider.insertWeatherSummary(WeatherSummary(request).apply { setSummaryMap(ArrayList(summaries), request) }, requestStartTime)
    }

    private fun get(request: WeatherRequest) = runBlocking(Dispatchers.IO) { provider.getWeatherRange(request) }

    @Test
    fun insertsASummaryAndReadsItBackForItsZipCodeAndView() {
        val day = request(OldDayViewType(0, "", ""), 1000, 5000)
        insert(day, 1000, 2000, 4000)

        val summary = get(day)!!
        assertEquals("12345", summary.zipCode)
        assertEquals(listOf(2000L, 4000L), summary.temperatureSummaries.keys.toList())
        val stored = summary.temperatureSummaries.getValue(2000)
        assertEquals(20.5, stored.avgRead!!.temperature!!, 0.0)
        assertEquals(10.0, stored.lowRead!!.temperature!!, 0.0)
        assertNull(stored.highRead)
        assertEquals("12345", stored.zipCode)
        assertEquals(ViewType.Day, stored.viewTypes)
        // Each stored summary keeps the request start time passed to insertWeatherSummary.
        assertEquals(1000L, stored.requestDateTime)
    }

    @Test
    fun aRequestWithNothingCachedGivesNull() {
        insert(request(OldDayViewType(0, "", ""), 1000, 5000), 1000, 2000)

        assertNull(get(request(OldWeekViewType(0, "", ""), 1000, 5000)))
        assertNull(get(request(OldDayViewType(0, "", ""), 1000, 5000, zipCode = "99999")))
        // Only the start time differs here, 1500 against the stored 1000, and that alone misses
        // the cache.
        assertNull(get(request(OldDayViewType(0, "", ""), 1500, 5000)))
    }

    @Test
    fun yearRequestsWidenToTheBillingPeriodsTheyOverlap() {
        val year = request(OldYearViewType(0, "", ""), 2500, 3000, billingPeriods = periods)
        // Stored under 2000, the start of the period that the request 2500 to 3000 falls in.
        insert(year, 2000, 2100, 3500, 4500)

        // The widened range is 2000 to 3999, so 4500 is left out.
        assertEquals(listOf(2100L, 3500L), get(year)!!.temperatureSummaries.keys.toList())
        // Without billing periods the request's own times are used, and nothing was stored under 2500.
        assertNull(get(request(OldYearViewType(0, "", ""), 2500, 3000)))
    }

    @Test
    fun deletesAllWeather() {
        val day = request(OldDayViewType(0, "", ""), 1000, 5000)
        insert(day, 1000, 2000)
        runBlocking(Dispatchers.IO) { provider.deleteAllWeather() }

        assertNull(get(day))
    }
}
