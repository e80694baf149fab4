/*
 * Builds OldUsageSummaryTable views for one kWh meter from readings keyed by flow direction, meter
 * id and interval index, then checks the text and the visible rows. The fixture has two hourly
 * reads of 10 and 30 kWh costing 1.5 and 4.0, in the forward direction only. Usage tables show
 * high, average and total, or the no-data text when the direction has no entry. Cost tables use
 * the cost labels and dollar values, and demand tables show only the high row, in kW. The header
 * depends on which directions are present, on the meter's net flag and on the table type.
 */
package coop.nisc.android.core.ui.widget

import android.app.Activity
import android.view.View
import android.widget.TextView
import coop.nisc.android.core.R
import coop.nisc.android.core.graph.view.ViewType
import coop.nisc.android.core.pojo.meter.Meter
import coop.nisc.android.core.pojo.meter.MeterId
import coop.nisc.android.core.pojo.reading.FlowDirection
import coop.nisc.android.core.pojo.reading.Interval
import coop.nisc.android.core.pojo.reading.Read
import coop.nisc.android.core.pojo.reading.ReadingMetrics
import coop.nisc.android.core.pojo.reading.UnitsOfMeasure
import coop.nisc.android.core.ui.widget.OldUsageSummaryTable.Type
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OldUsageSummaryTableTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val meterId = MeterId("M1", null, 1, UnitsOfMeasure.KWH, null, "L1", null)
    /**
     * The meter holds the same MeterId instance used as the map key, so the table's lookup finds
     * the readings.
     */
    private val meter = Meter("M1", unitsOfMeasure = UnitsOfMeasure.KWH).apply { meterId = this@OldUsageSummaryTableTest.meterId }
    private val hour = 3_600_000L
    private val start = 1_709_650_800_000L // 5 March 2024 10:00 in the server zone

    /**
     * Read number index covers the hour starting index hours after start, so indexes 0 and 1 are
     * consecutive hours.
     */
    private fun read(index: Int, total: Double, price: Double) =
        Read(Interval(start + index * hour, start + (index + 1) * hour), ReadingMetrics(total = total, totalPrice = price))

    /**
     * Only the forward direction is present, so any other direction has no readings.
     */
    private val forward = mapOf(FlowDirection.FORWARD to mapOf(meterId to mapOf(0 to read(0, 10.0, 1.5), 1 to read(1, 30.0, 4.0))))

    private fun table(type: Type, direction: FlowDirection, readings: Map<FlowDirection, Map<MeterId, Map<Int, Read>>>) =
        OldUsageSummaryTable(type, ViewType.Day, meter, direction, readings, activity)

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun View.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun usageTableShowsHighLowAverageAndTotalOrNoData() {
        val usage = table(Type.USAGE, FlowDirection.FORWARD, forward)
        assertEquals(activity.getString(R.string.usage_text_usage), usage.flowDirectionHeader.text)
        // Only the start of the value is compared; the rest is the text in parentheses after the
        // amount.
        assertTrue(usage.text(R.id.high_value).startsWith("30.0 kWh ("))
        assertEquals(activity.getString(R.string.usage_label_avg), usage.text(R.id.average_label))
        // (10 + 30) / 2 = 20 kWh on average, and 10 + 30 = 40 kWh in total.
        assertEquals("20.0 kWh", usage.text(R.id.average_value))
        assertEquals(activity.getString(R.string.usage_label_total), usage.text(R.id.total_label))
        assertEquals("40.0 kWh", usage.text(R.id.total_value))

        // The reverse direction has no entry in the map, so the high row shows the no-data text.
        val none = table(Type.USAGE, FlowDirection.REVERSE, forward)
        assertEquals(activity.getString(R.string.usage_text_no_data), none.text(R.id.high_value))
    }

    @Test
    fun costKeepsTheLayoutLabelsAndDemandShowsOnlyTheHighRowInKw() {
        val cost = table(Type.COST, FlowDirection.FORWARD, forward)
        assertEquals(activity.getString(R.string.usage_label_avg_cost), cost.text(R.id.average_label))
        // The high cost is the 4.00 read; the average is (1.5 + 4.0) / 2 = 2.75 and the total is
        // 5.50.
        assertTrue(cost.text(R.id.high_value).startsWith("$4.00 ("))
        assertEquals("$2.75", cost.text(R.id.average_value))
        assertEquals("$5.50", cost.text(R.id.total_value))

        val demand = table(Type.DEMAND, FlowDirection.FORWARD, forward)
        assertEquals(activity.getString(R.string.usage_label_high_kw), demand.text(R.id.high_label))
        // The same 30.0 high is shown in kW even though the meter's unit is kWh.
        assertEquals("30.0 kW", demand.text(R.id.high_value))
        // Demand hides the min, average and total rows.
        listOf(R.id.min_container, R.id.avg_container, R.id.total_container).forEach { assertTrue(!demand.shown(it)) }
    }

    @Test
    fun netMetersAreTitledByFlowDirection() {
        // Adding a reverse read gives the meter both directions, which switches the header to a
        // titled form.
        val both = forward + (FlowDirection.REVERSE to mapOf(meterId to mapOf(0 to read(0, 2.0, 0.0))))
        // The header is the direction label followed by a space and the table type's name.
        assertEquals(activity.getString(R.string.usage_text_consumption) + " USAGE", table(Type.USAGE, FlowDirection.FORWARD, both).flowDirectionHeader.text)
        assertEquals(activity.getString(R.string.usage_text_generation) + " DEMAND", table(Type.DEMAND, FlowDirection.REVERSE, both).flowDirectionHeader.text)
        // The meter is a field of this test instance, so setting the flag affects only the tables
        // built after it in this test.
        meter.isNet = true
        // A net meter gets the net label for NET even though only forward readings exist.
        assertEquals(activity.getString(R.string.usage_text_net) + " COST", table(Type.COST, FlowDirection.NET, forward).flowDirectionHeader.text)
        // TOTAL gets an empty header.
        assertEquals("", table(Type.COST, FlowDirection.TOTAL, forward).flowDirectionHeader.text)
    }
}
