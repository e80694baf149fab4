/*
 * Renders rows from the interval and Tou detail list adapters under Robolectric and checks the
 * text and visibility of each row's views. Reads are one-hour intervals starting at t0 or t1, and
 * a shared Celsius weather summary has a single 20.0 reading at t0. Rows come from getView with no
 * recycled view. Passing an earlier row back as the recycled view checks that rebinding clears
 * what the earlier bind set. updateList replaces the adapter's inputs, so each later assertion
 * sees only the latest call's data.
 */
package coop.nisc.android.core.graph.adapter.impl

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import coop.nisc.android.core.R
import coop.nisc.android.core.graph.view.ViewType
import coop.nisc.android.core.pojo.meter.OldUsagePreferences
import coop.nisc.android.core.pojo.reading.FlowDirection
import coop.nisc.android.core.pojo.reading.Interval
import coop.nisc.android.core.pojo.reading.Read
import coop.nisc.android.core.pojo.reading.ReadingMetrics
import coop.nisc.android.core.pojo.reading.UnitsOfMeasure
import coop.nisc.android.core.pojo.usage.RateTypeAndName
import coop.nisc.android.core.pojo.utility.CoopSettings
import coop.nisc.android.core.pojo.weather.OldWeatherSummary
import coop.nisc.android.core.pojo.weather.TemperatureSummary
import coop.nisc.android.core.pojo.weather.WeatherReading
import coop.nisc.android.core.util.UtilDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.TreeMap

@RunWith(RobolectricTestRunner::class)
class DetailsListAdaptersTest {

    /**
     * A started activity gives the adapters a context for inflating rows; parent only serves as
     * the ViewGroup handed to getView.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val parent = FrameLayout(activity)
    private val hour = 3_600_000L
    private val t0 = 1_709_650_800_000L // 5 March 2024 10:00 in the server zone
    private val t1 = t0 + hour

    /**
     * Every read spans exactly one hour from start; price and the estimated flag default to 0.0
     * and false, so most calls pass only the total.
     */
    private fun read(start: Long, total: Double, price: Double = 0.0, estimated: Boolean = false) =
        Read(Interval(start, start + hour), ReadingMetrics(total = total, totalPrice = price, isEstimated = estimated))

    /**
     * Expected interval label, computed with the date utility for a day view rather than
     * hard-coded.
     */
    private fun range(start: Long) = UtilDate.oldGetFormattedDateRange(activity, ViewType.Day, start)

    /**
     * Celsius summary with one 20.0 reading keyed at t0 only, so an interval starting at t1 finds
     * no temperature.
     */
    private val weather = OldWeatherSummary.Builder("12345", t0, t1, null).isCelsius(true)
        .temperatureSummaries(TreeMap(mapOf(t0 to TemperatureSummary(t0, WeatherReading(20.0), null, null, "12345", ViewType.Day, 0L, 0L))))
        .build()

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun View.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    /**
     * Builds one fresh row per position by calling getView without a recycled view.
     */
    private fun rows(adapter: android.widget.ArrayAdapter<*>) = (0 until adapter.count).map { adapter.getView(it, null, parent) }

    @Test
    fun intervalRowsShowTimeUsageDemandWeatherAndTheEstimatedNote() {
        // Two forward reads at t0 and t1 and one reverse read at t0 give three reading rows;
        // demand exists only for the forward t0 read.
        val usage = mapOf(
            FlowDirection.FORWARD to mapOf(0 to read(t0, 10.0), 1 to read(t1, 12.0)),
            FlowDirection.REVERSE to mapOf(0 to read(t0, 2.0)))
        val demand = mapOf(FlowDirection.FORWARD to mapOf(0 to read(t0, 3.0)))
        // The note text is HTML; the fourth row shows it with a leading asterisk and without the
        // tags, the non-breaking space or the newline.
        val settings = CoopSettings(showEstimatedEditedReadingIndicator = true, estimatedEditedReadingText = "<p>Estimated&nbsp;</p>\n")
        val adapter = OldIntervalDetailsListAdapter(activity, OldUsagePreferences(showWeather = true, showDemand = true),
            usage, demand, weather, ViewType.Day, UnitsOfMeasure.KWH, false, true, settings)

        val rows = rows(adapter)
        // Three reading rows plus the estimated note row at the end.
        assertEquals(4, rows.size)
        assertEquals(range(t0), rows[0].text(R.id.interval_reading_row_time_interval))
        assertEquals("Forward", rows[0].text(R.id.interval_reading_row_flow_direction))
        // Usage and demand share one text view, usage first, with a trailing space after each
        // value.
        assertEquals("10.0 kWh        3.0 kW ", rows[0].text(R.id.interval_reading_row_usage))
        // The 20.0 Celsius reading is shown in Fahrenheit: 20 × 9/5 + 32 = 68.
        assertEquals("68°F", rows[0].text(R.id.interval_reading_row_temperature))
        // The reverse read at t0 sorts right after the forward one and hides its time label, since
        // it belongs to the same interval.
        assertFalse(rows[1].shown(R.id.interval_reading_row_time_interval))
        // Only the first row of an interval carries the temperature.
        assertEquals("", rows[1].text(R.id.interval_reading_row_temperature))
        // The t1 forward read has no demand, so only the usage value and its trailing space
        // appear.
        assertEquals("12.0 kWh ", rows[2].text(R.id.interval_reading_row_usage))
        assertEquals("* Estimated", rows[3].text(R.id.interval_reading_row_time_interval))

        // Weather turned off: the recycled row's usage view keeps no weather-on text.
        adapter.updateList(OldUsagePreferences(showDemand = true), usage, demand, null, ViewType.Day, UnitsOfMeasure.KWH, false, true, false)
        // Passing rows[0] back as the recycled view makes the adapter rebind that same view.
        val recycled = adapter.getView(0, rows[0], parent)
        // With no weather, the usage-and-demand text is written into the temperature view instead.
        assertEquals("10.0 kWh        3.0 kW ", recycled.text(R.id.interval_reading_row_temperature))
        assertEquals("", recycled.text(R.id.interval_reading_row_usage))

        // A Fahrenheit summary whose average has no temperature still renders the row.
        val noTemperature = OldWeatherSummary.Builder("12345", t0, t1, null)
            .temperatureSummaries(TreeMap(mapOf(t0 to TemperatureSummary(t0, WeatherReading(null), null, null, "12345", ViewType.Day, 0L, 0L))))
            .build()
        // No isCelsius call here, the summary's reading is null, and demand is passed as null.
        adapter.updateList(OldUsagePreferences(showWeather = true), usage, null, noTemperature, ViewType.Day, UnitsOfMeasure.KWH, false, true, false)
        // The row still builds and shows only the usage value.
        assertEquals("10.0 kWh ", rows(adapter)[0].text(R.id.interval_reading_row_usage))
    }

    @Test
    fun demandOnlyAndCostRowsWithDisclaimers() {
        // Usage is an empty map and weather is null, so the only reading row is the demand read at
        // t0.
        val demand = mapOf(FlowDirection.FORWARD to mapOf(0 to read(t0, 3.0)))
        // The cost disclaimer is HTML and the interval disclaimer plain text; both end up in a
        // separate disclaimer row.
        val settings = CoopSettings(costDisclaimer = "<p>Costs are estimates</p>", costIntervalDisclaimer = "Hourly costs")
        val preferences = OldUsagePreferences(showCost = true, showDemand = true)
        val adapter = OldIntervalDetailsListAdapter(activity, preferences, emptyMap(), demand, null,
            ViewType.Day, UnitsOfMeasure.KWH, true, false, settings)

        var rows = rows(adapter)
        assertEquals(range(t0), rows[0].text(R.id.interval_reading_row_time_interval))
        // Without weather, the demand text lands in the temperature view, as the usage text did in
        // the first test.
        assertEquals("3.0 kW ", rows[0].text(R.id.interval_reading_row_temperature))
        // The tags are stripped and the two disclaimers are joined by a newline.
        assertEquals("Costs are estimates\nHourly costs", rows[1].text(R.id.interval_reading_row_disclaimer))
        assertTrue(rows[1].shown(R.id.interval_reading_row_disclaimer))

        // Swaps in a usage read priced at 1.5 and flagged estimated, with demand removed.
        adapter.updateList(preferences, mapOf(FlowDirection.FORWARD to mapOf(0 to read(t0, 10.0, 1.5, true))), null,
            null, ViewType.Day, UnitsOfMeasure.KWH, true, false, true)
        rows = rows(adapter)
        // The 1.5 price is formatted as currency with two decimals, in place of the kWh figure.
        assertEquals("$1.50 ", rows[0].text(R.id.interval_reading_row_temperature))
        // The read's estimated flag shows the row's indicator.
        assertTrue(rows[0].shown(R.id.interval_reading_edited_estimated_indicator))

        // With additional charge codes the year view has no disclaimer row.
        settings.additionalChargeCodesForCostCalculation = listOf("FEE")
        adapter.updateList(preferences, null, demand, null, ViewType.Year, UnitsOfMeasure.KWH, true, false, false)
        // Only the demand row remains.
        assertEquals(1, adapter.count)
    }

    @Test
    fun touRowsShowRateAndFlowUnderTheFirstRowOfEachInterval() {
        // Both rates share the type TOU and differ only by name.
        val offPeak = RateTypeAndName("TOU", "Off Peak")
        val peak = RateTypeAndName("TOU", "Peak")
        // Mixes two flows, two rates, a null rate and reads given out of time order, to show how
        // buildTouList orders and groups them.
        val list = OldTouDetailsListAdapter.buildTouList(mapOf(
            FlowDirection.REVERSE to mapOf(offPeak to mapOf(0 to read(t0, 1.0))),
            FlowDirection.FORWARD to mapOf(peak to mapOf(0 to read(t1, 4.0), 1 to read(t0, 3.0)), offPeak to mapOf(0 to read(t0, 2.0)), null to mapOf(0 to read(t1, 5.0)))),
            weather, ViewType.Day)

        // Rows sort by interval start. At t0 the off-peak forward and reverse rows come before the
        // peak row, and at t1 the null-rate row comes before peak.
        assertEquals(listOf(2.0, 1.0, 3.0, 5.0, 4.0), list.map { it.touRead!!.metrics.total })
        // Only the first row of each interval is flagged first: t0 at index 0 and t1 at index 3.
        assertEquals(listOf(true, false, false, true, false), list.map { it.isFirstInTimeInterval })
        // The three t0 rows get the summary's temperature; the t1 rows get none, since weather
        // only has a t0 entry.
        assertEquals(listOf(true, true, true, false, false), list.map { it.temperature != null })

        val adapter = OldTouDetailsListAdapter(activity, OldUsagePreferences(showWeather = true), list, ViewType.Day, weather, true, CoopSettings())
        val rows = rows(adapter)
        assertEquals(range(t0), rows[0].text(R.id.interval_reading_row_time_interval))
        // The flow label puts the rate name on one line and the flow direction on the next.
        assertEquals("Off Peak\nForward", rows[0].text(R.id.interval_reading_row_flow_direction))
        assertEquals("2.0 kWh", rows[0].text(R.id.interval_reading_row_usage))
        assertEquals("68°F", rows[0].text(R.id.interval_reading_row_temperature))
        assertFalse(rows[1].shown(R.id.interval_reading_row_time_interval))
        // A null rate leaves the first line empty.
        assertEquals("\nForward", rows[3].text(R.id.interval_reading_row_flow_direction))
        // The first row of the second interval shows a divider.
        assertTrue(rows[3].shown(R.id.divider))
        // The last row gets the card's bottom padding.
        assertEquals(activity.resources.getDimensionPixelOffset(R.dimen.card_bottom_padding), rows[4].paddingBottom)

        // A recycled row bound to an interval that starts in the future drops its temperature.
        val future = t0 + 3_650L * 24 * hour
        // 3,650 days after t0, so no temperature summary matches this interval.
        val later = OldTouDetailsListAdapter.buildTouList(mapOf(FlowDirection.FORWARD to mapOf(peak to mapOf(0 to read(future, 1.0)))), weather, ViewType.Day)
        val recycled = OldTouDetailsListAdapter(activity, OldUsagePreferences(showWeather = true), later, ViewType.Day, weather, true, CoopSettings())
            .getView(0, rows[0], parent)
        // The recycled view still showed 68°F from rows[0]; rebinding clears it.
        assertEquals("", recycled.text(R.id.interval_reading_row_temperature))
    }
}
