/*
 * Builds a summary table view for one meter and one flow direction, inflating a fixed layout into
 * itself during construction and filling its high, minimum, average and total rows. All rendering
 * happens once, from the init block. The readings map is narrowed to the chosen direction and
 * meter, and then the Type picks which OldUtilIntervalReading helpers compute and format the
 * values. COST and USAGE fill every row, while DEMAND shows only the peak in kilowatts and hides
 * the other three rows. The header text comes from getTitle, which switches to direction wording
 * when the meter is judged a net meter.
 */
package coop.nisc.android.core.ui.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import coop.nisc.android.core.R
import coop.nisc.android.core.graph.view.ViewType
import coop.nisc.android.core.pojo.meter.Meter
import coop.nisc.android.core.pojo.meter.MeterId
import coop.nisc.android.core.pojo.reading.FlowDirection
import coop.nisc.android.core.pojo.reading.Read
import coop.nisc.android.core.pojo.reading.UnitsOfMeasure
import coop.nisc.android.core.util.OldUtilIntervalReading
import coop.nisc.android.core.util.UtilCurrency
import coop.nisc.android.core.util.UtilObject

class OldUsageSummaryTable(
    val type: Type,
    val viewType: ViewType,
    val meter: Meter,
    val flowDirection: FlowDirection,
    val readings: Map<FlowDirection, Map<MeterId, Map<Int, Read>>>,
    context: Context
) : LinearLayout(context) {
    /**
     * Assigned inside init during construction, so it is already set once the constructor returns.
     */
    lateinit var flowDirectionHeader: TextView

    enum class Type {
        COST, USAGE, DEMAND
    }

    /**
     * Runs after the constructor properties are assigned, so type, meter, flowDirection and
     * readings are available to init.
     */
    init {
        init(context)
    }

    private fun init(context: Context) {
        // Passing this as the root attaches the inflated children to this LinearLayout, so the
        // lookups below search this view's own children.
        val view = LayoutInflater.from(context).inflate(R.layout.usage_summary_table, this)
        val highLabel = view.findViewById<TextView>(R.id.high_label)
        val highValue = view.findViewById<TextView>(R.id.high_value)
        val minimumLabel = view.findViewById<TextView>(R.id.minimum_label)
        val minimumValue = view.findViewById<TextView>(R.id.minimum_value)
        val averageLabel = view.findViewById<TextView>(R.id.average_label)
        val averageValue = view.findViewById<TextView>(R.id.average_value)
        val totalLabel = view.findViewById<TextView>(R.id.total_label)
        val totalValue = view.findViewById<TextView>(R.id.total_value)
        val totalContainer = view.findViewById<ViewGroup>(R.id.total_container)
        val avgContainer = view.findViewById<ViewGroup>(R.id.avg_container)
        val minContainer = view.findViewById<ViewGroup>(R.id.min_container)

        flowDirectionHeader = view.findViewById(R.id.usage_summary_flow_direction_header)
        flowDirectionHeader.text = getTitle(type, flowDirection)
        // The direction lookup may be null and the meter may have no entry, so getReads supplies a
        // fallback map instead of null.
        val reads = getReads(readings[flowDirection], meter.meterId)
        when (type) {
            Type.COST -> {
                val highCostText = OldUtilIntervalReading.getFormattedCostValueAndDate(OldUtilIntervalReading.getHighCost(reads), viewType, context)
                val minCostText = OldUtilIntervalReading.getFormattedCostValueAndDate(OldUtilIntervalReading.getLowCost(reads), viewType, context)
                val avgCostText = UtilCurrency.formatCurrency(OldUtilIntervalReading.getAvgCost(reads))
                val totalCostText = UtilCurrency.formatCurrency(OldUtilIntervalReading.getTotalCost(reads))
                highValue.text = highCostText
                minimumValue.text = minCostText
                averageValue.text = avgCostText
                totalValue.text = totalCostText
            }
            // Unlike COST, this branch replaces the average and total labels with usage-specific
            // strings; COST keeps the labels defined in the layout.
            Type.USAGE -> {
                val unitsOfMeasure = meter.unitsOfMeasure

                val highUsageText = OldUtilIntervalReading.getFormattedUsageValueAndDate(
                    OldUtilIntervalReading.getPeakRead(reads), unitsOfMeasure, viewType,
                    context)
                val minUsageText = OldUtilIntervalReading.getFormattedUsageValueAndDate(
                    OldUtilIntervalReading.getMinRead(reads), unitsOfMeasure,
                    viewType, context)
                val avgLabelText = context.getString(R.string.usage_label_avg)
                val avgUsageText =
                    OldUtilIntervalReading.formatAvgReading(OldUtilIntervalReading.getAvgUsage(reads), unitsOfMeasure)
                val totalLabelText = context.getString(R.string.usage_label_total)
                val totalUsageText =
                    OldUtilIntervalReading.formatReading(OldUtilIntervalReading.getTotalUsage(reads), false, unitsOfMeasure)

                highValue.text = highUsageText
                minimumValue.text = minUsageText
                averageLabel.text = avgLabelText
                averageValue.text = avgUsageText
                totalLabel.text = totalLabelText
                totalValue.text = totalUsageText
            }
            Type.DEMAND -> {
                // The peak is always formatted in KW here, whatever units the meter itself
                // reports.
                val highUsageText = OldUtilIntervalReading.getFormattedUsageValueAndDate(
                    OldUtilIntervalReading.getPeakRead(reads), UnitsOfMeasure.KW,
                    viewType, this.context)
                highLabel.setText(R.string.usage_label_high_kw)
                highValue.text = highUsageText
                // The three hidden rows are never filled in this branch, so hiding their
                // containers keeps layout placeholders off screen.
                minContainer.visibility = View.GONE
                avgContainer.visibility = View.GONE
                totalContainer.visibility = View.GONE
            }
        }
    }

    /**
     * Uses a null-safe lookup so a missing direction map and a missing meter both reach
     * defaultIfNull, with a new empty HashMap as the fallback.
     */
    private fun getReads(allReadings: Map<MeterId, Map<Int, Read>>?, meterId: MeterId): Map<Int, Read> {
        return UtilObject.defaultIfNull(allReadings?.get(meterId), HashMap())
    }

    /**
     * Picks a base title by type. For a net meter it builds the direction word plus a space plus
     * the enum's name instead. For example, USAGE with REVERSE gives the generation string
     * followed by " USAGE". Any other direction gives an empty title.
     */
    private fun getTitle(type: Type, direction: FlowDirection): String {
        var title = when(type) {
            Type.COST -> context.getString(R.string.usage_text_cost)
            Type.USAGE -> context.getString(R.string.usage_text_usage)
            Type.DEMAND -> context.getString(R.string.usage_text_demand)
        }
        // The net-meter check is given the full readings map across all directions, not only the
        // reads selected for this table.
        if (OldUtilIntervalReading.isNetMeter(meter, readings)) {
            title = when(direction) {
                FlowDirection.FORWARD -> context.getString(R.string.usage_text_consumption) + " " + type
                FlowDirection.REVERSE -> context.getString(R.string.usage_text_generation) + " " + type
                FlowDirection.NET -> context.getString(R.string.usage_text_net) + " " + type
                else -> ""
            }
        }
        return title
    }
}
