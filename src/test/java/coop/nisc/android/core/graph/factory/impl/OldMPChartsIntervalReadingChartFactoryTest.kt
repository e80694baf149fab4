/*
 * Drives the injected interval reading chart factory through a full lifecycle on one combined
 * chart for a week view. Readings from two meters, demand, weather and estimated markers are
 * added, then removed in turn. Each step checks the chart's bar, line and scatter data, so later
 * steps depend on what earlier ones left. DAY, meterId and weekReads are top-level so the chart
 * listener test can use them too.
 */
package coop.nisc.android.core.graph.factory.impl

import android.content.Context
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import coop.nisc.android.core.dependencyinjection.SmartHubToothpick
import coop.nisc.android.core.graph.OldCombinedChartView
import coop.nisc.android.core.graph.factory.ChartType
import coop.nisc.android.core.graph.factory.OldIntervalReadingChartFactory
import coop.nisc.android.core.graph.view.ViewType
import coop.nisc.android.core.graph.view.impl.OldWeekViewType
import coop.nisc.android.core.pojo.meter.MeterId
import coop.nisc.android.core.pojo.reading.FlowDirection
import coop.nisc.android.core.pojo.reading.Interval
import coop.nisc.android.core.pojo.reading.Read
import coop.nisc.android.core.pojo.reading.ReadingMetrics
import coop.nisc.android.core.pojo.usage.RateTypeAndName
import coop.nisc.android.core.pojo.usage.ReadTotalType
import coop.nisc.android.core.pojo.weather.OldWeatherSummary
import coop.nisc.android.core.pojo.weather.TemperatureSummary
import coop.nisc.android.core.pojo.weather.WeatherReading
import coop.nisc.android.core.util.OldUtilGraph
import coop.nisc.android.core.util.UtilDate
import java.util.Calendar
import java.util.TreeMap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * One day in milliseconds, used as each week read's length and as the spacing of weather
 * summaries.
 */
const val DAY = 86_400_000L

/**
 * Only the meter number varies; the other fields are fixed or null, and the base string is derived
 * from the number.
 */
fun meterId(number: String) = MeterId(number, null, 1, null, null, "base-$number", null)

/** One read per day of the week from start, keyed as the week view keys them. */
fun weekReads(start: Long, total: Double): Map<Int, Read> = (0 until 7).associate { day ->
    val calendar = UtilDate.getServerCalendarInstance(start).apply { add(Calendar.DATE, day) }
    // Each day's start comes from adding days to the server calendar, while each read ends exactly
    // DAY after its start.
    OldUtilGraph.buildReadingKey(calendar, ViewType.Week) to
        Read(Interval(calendar.timeInMillis, calendar.timeInMillis + DAY), ReadingMetrics(total = total))
}

@RunWith(RobolectricTestRunner::class)
class OldMPChartsIntervalReadingChartFactoryTest {

    @Test
    fun buildsAChartAndAddsAndRemovesItsLayers() {
        val app: Context = RuntimeEnvironment.getApplication()
        // Resolved from the app's injector rather than constructed directly.
        val factory = SmartHubToothpick.getInjector().getInstance(OldIntervalReadingChartFactory::class.java)
        // A week view two weeks back, so its whole range lies in the past.
        val week = OldWeekViewType(-2, "Day", "kWh")
        val start = week.current.start
        val end = week.current.end
        val adapter = factory.getChart(ChartType.COMBINED, week, start, end, true, "Day", "kWh")
        val chart = (adapter.chartView as OldCombinedChartView).chart
        // A chart with no readings has no data object at all.
        assertNull(chart.data)

        val preferences = app.getSharedPreferences("chart", Context.MODE_PRIVATE)
        val normal = RateTypeAndName("", null)
        // The first meter gets 2.0 per day; the second, added with -1.0 and the reverse flow,
        // joins the same bar data.
        val first = factory.addReadings(adapter, week, start, end, meterId("1"), mapOf(normal to weekReads(start, 2.0)),
            ReadTotalType.USAGE, false, FlowDirection.FORWARD, "Day", false, 0, null, preferences)
        factory.addReadings(adapter, week, start, end, meterId("2"), mapOf(normal to weekReads(start, -1.0)),
            ReadTotalType.USAGE, true, FlowDirection.REVERSE, "Day", false, 1, null, preferences)
        val bars = chart.data.barData
        // One bar data set per meter.
        assertEquals(2, bars.dataSetCount)
        assertEquals(7, first.entryCount)
        // The x value is the day index within the week, so the seventh read sits at x = 6.
        assertEquals(2f, first.getEntryForIndex(6).y)
        assertEquals(6f, first.getEntryForIndex(6).x)
        // Adding readings claims the left axis; it is released only when the last readings leave
        // at the end.
        assertTrue(adapter.isLeftAxisTaken)

        // Demand gets its own line data set, named after the demand label and the flow.
        factory.addDemand(adapter, 1, 9, week, weekReads(start, 5.0), FlowDirection.FORWARD, true)
        val demand = chart.data.lineData.getDataSetByLabel("${OldUtilGraph.DEMAND_DATA_LABEL} FORWARD", false)
        assertEquals(7, demand.entryCount)
        // Demand is plotted against the right axis, leaving the left to the usage bars.
        assertEquals(YAxis.AxisDependency.RIGHT, demand.axisDependency)

        // the summary before the week is left out; Celsius is drawn in Fahrenheit
        val summaries = TreeMap<Long, TemperatureSummary>()
        // Summaries one day before the week start, at it and one day after, all 10.0 Celsius.
        for (time in listOf(start - DAY, start, start + DAY)) {
            summaries[time] = TemperatureSummary(time, WeatherReading(10.0), null, null, "12345", ViewType.Week, 0, 0)
        }
        val weather = OldWeatherSummary.Builder("12345", start - DAY, end, week).isCelsius(true).temperatureSummaries(summaries).build()
        factory.addWeather(adapter, start, end, weather)
        val temperatures = chart.data.lineData.getDataSetByLabel(OldUtilGraph.WEATHER_DATA_LABEL, false)
        // The summary dated before start is dropped, leaving two entries.
        assertEquals(2, temperatures.entryCount)
        // 10 Celsius converts to 10 × 9/5 + 32 = 50 Fahrenheit.
        assertEquals(50f, temperatures.getEntryForIndex(0).y)

        factory.addEstimatedEdited(adapter, listOf(Entry(1f, 2f, null)), true, false)
        assertEquals(1, chart.data.scatterData.dataSetCount)
        factory.removeEstimatedEdited(adapter)
        // Removal empties the scatter data but leaves the scatter data object in place.
        assertEquals(0, chart.data.scatterData.dataSetCount)

        factory.removeWeather(adapter)
        // Only the demand set is left, so removing weather took only its own set.
        assertEquals(listOf(demand), chart.data.lineData.dataSets)

        // demand combined with usage leaves with the first meter's readings
        factory.removeReadings(adapter, meterId("1"), FlowDirection.FORWARD, 0, ReadTotalType.USAGE, true, "")
        // One bar set remains, that of the second meter.
        assertEquals(1, chart.data.barData.dataSetCount)
        assertEquals(0, chart.data.lineData.dataSetCount)

        factory.removeReadings(adapter, meterId("2"), FlowDirection.REVERSE, 1, ReadTotalType.USAGE, false, "")
        // Removing the last readings resets the chart data to null, as before any were added.
        assertNull(chart.data)
        assertFalse(adapter.isLeftAxisTaken)
    }
}
