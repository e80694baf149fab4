/*
 * Builds the rows of an Android list of interval meter readings. Usage and demand reads, keyed per
 * flow direction, are merged into one list of OldIntervalDetail, and each detail may get a
 * matching temperature summary. A sentinel row with time -1 is appended when an estimated/edited
 * note or a cost disclaimer must appear. The list is built through the superclass constructor and
 * rebuilt by updateList, which first overwrites the mutable fields that getView later reads.
 * getView recycles rows through ViewHolder and picks the disclaimer layout or the reading layout
 * by that sentinel.
 */
package coop.nisc.android.core.graph.adapter.impl

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import androidx.core.content.ContextCompat

import coop.nisc.android.core.R
import coop.nisc.android.core.graph.view.ViewType
import coop.nisc.android.core.pojo.meter.OldUsagePreferences
import coop.nisc.android.core.pojo.reading.FlowDirection
import coop.nisc.android.core.pojo.reading.OldIntervalDetail
import coop.nisc.android.core.pojo.reading.Read
import coop.nisc.android.core.pojo.reading.UnitsOfMeasure
import coop.nisc.android.core.pojo.utility.CoopSettings
import coop.nisc.android.core.pojo.weather.OldWeatherSummary
import coop.nisc.android.core.pojo.weather.TemperatureSummary
import coop.nisc.android.core.util.OldUtilGraph
import coop.nisc.android.core.util.OldUtilIntervalReading
import coop.nisc.android.core.util.OldUtilWeather
import coop.nisc.android.core.util.UtilCurrency
import coop.nisc.android.core.util.UtilDate
import coop.nisc.android.core.util.UtilString

import java.util.Calendar

/**
 * Display a single list of usage and demand readings with optional temperatures, ending with an
 * optional disclaimer row.
 */
class OldIntervalDetailsListAdapter(
    context: Context,
    private var preferences: OldUsagePreferences,
    private var usageReadings: Map<FlowDirection, Map<Int, Read>>,
    private var demandReadings: Map<FlowDirection, Map<Int, Read>>,
    private var weather: OldWeatherSummary?,
    private var viewType: ViewType,
    private var usageUnitOfMeasure: UnitsOfMeasure,
    private var showCost: Boolean,
    private var showFlowDirection: Boolean,
    private val coopSettings: CoopSettings
) : ArrayAdapter<OldIntervalDetail>(
    context,
    R.layout.old_interval_reading_row,
    buildIntervalList(usageReadings, demandReadings, weather, viewType, coopSettings, showCost)
) {
    /**
     * Starts false and is changed only by updateList. It gates the per-row indicator, while the
     * sentinel row depends on coopSettings.showEstimatedEditedReadingIndicator instead.
     */
    private var showEstimatedEditedReadingIndicator: Boolean = false

    /**
     * The builder sits in the companion object so it can be called in the superclass constructor
     * argument, before instance fields are initialised.
     */
    companion object {
        // Merge usageReadings and demandReadings into a single ordered list of OldIntervalDetail.
        private fun buildIntervalList(
            usageReadings: Map<FlowDirection, Map<Int, Read>>,
            demandReadings: Map<FlowDirection, Map<Int, Read>>,
            weather: OldWeatherSummary?,
            viewType: ViewType,
            coopSettings: CoopSettings,
            showCost: Boolean
        ): List<OldIntervalDetail> {
            // The returned list must be mutable because the sentinel row is appended to it below.
            val intervalList = OldUtilIntervalReading.orderedListFromMaps(usageReadings, demandReadings)
            // With no weather, or no temperature summaries, the temperature matching is skipped
            // entirely.
            weather?.let { weather ->
                if (weather.temperatureSummaries.isNullOrEmpty()) return@let
                for (detail in intervalList) {
                    var matchingTemp: TemperatureSummary? = null
                    for ((time, value) in weather.temperatureSummaries ?: emptyMap()) {
                        // In the yearly view, only the calendar month is compared. A March detail
                        // therefore matches the first summary dated in any March, whatever its
                        // year. Other views need exactly equal timestamps, and the break keeps the
                        // first match.
                        val matches = if (viewType == ViewType.Year) {
                            val c1 = UtilDate.getServerCalendarInstance(detail.time)
                            val c2 = UtilDate.getServerCalendarInstance(time)
                            c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH)
                        } else {
                            detail.time == time
                        }

                        if (matches) {
                            matchingTemp = value
                            break
                        }
                    }

                    // Every detail's temperature is overwritten, and it becomes null when no
                    // summary matches.
                    detail.temperature = matchingTemp
                }
            }

            // Add a disclaimer row at the end for the estimated/edited note or the cost disclaimer
            if (coopSettings.showEstimatedEditedReadingIndicator || shouldShowDisclaimer(
                    coopSettings,
                    viewType,
                    showCost
                )
            ) {
                // The sentinel has time -1L and no reads, and getView recognises it only by that
                // time. At most one sentinel is added per build.
                intervalList.add(OldIntervalDetail(-1L, null, null, null, null, false))
            }
            return intervalList
        }

      /**
       * True only when cost is shown and either no additional charge codes exist or the view is
       * not yearly. For example, showCost true with charge codes present gives false in the Year
       * view and true in any other view.
       */
      private fun shouldShowDisclaimer(coopSettings: CoopSettings, viewType: ViewType, showCost: Boolean): Boolean {
        return if (
                showCost &&
                (coopSettings.additionalChargeCodesForCostCalculation.isNullOrEmpty() ||
              viewType != ViewType.Year)
        ) {
          true
        } else {
          false
        }
      }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        val viewHolder: ViewHolder

        // New rows are inflated without a parent, and the holder is kept in the tag so recycled
        // rows skip findViewById.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.old_interval_reading_row, null, false)
            viewHolder = ViewHolder(view)
            view.tag = viewHolder
        } else {
            view = convertView
            viewHolder = convertView.tag as ViewHolder
        }

        val res = context.resources
        val intervalDetail: OldIntervalDetail? = getItem(position)

        intervalDetail?.let {
            // A null estimated text means no asterisk line is drawn. The disclaimer text starts
            // empty so that later text can be appended to it.
            var disclaimerContentEstimatedText: String? = null
            var disclaimerContentDisclaimerText: String? = ""
            // Check for special disclaimer item marked by time == -1 at the end of the list.
            if (it.time == -1L) {
                // Get estimated/edited indicator disclaimer text
                if (coopSettings.showEstimatedEditedReadingIndicator) {
                    // The configured HTML has its image tags stripped, is rendered to plain text
                    // and is trimmed. The string resource is used only when no custom text is
                    // configured.
                    disclaimerContentEstimatedText = coopSettings.estimatedEditedReadingText?.let { rawHtml ->
                        UtilString.thoroughTrim(
                            Html.fromHtml(
                                UtilString.removeHtmlImageTags(rawHtml)
                            ).toString()
                        )
                    } ?: context.getString(R.string.usage_estimated_readings)
                }

                // Get cost disclaimer text
                if (shouldShowDisclaimer(coopSettings, viewType, showCost)) {

                    // If there are additional charge codes we don't show costDisclaimer
                    disclaimerContentDisclaimerText = if (coopSettings.additionalChargeCodesForCostCalculation.isNullOrEmpty()) {
                        // The general cost disclaimer is used only when there are no additional
                        // charge codes; otherwise this part stays empty.
                        UtilString.thoroughTrim(
                            Html.fromHtml(
                                UtilString.removeHtmlImageTags(
                                    coopSettings.costDisclaimer ?: ""
                                )
                            ).toString()
                        )
                    } else ""

                    // Non-yearly views append the interval disclaimer, with a newline only if text
                    // already exists. For example, "A" plus "B" gives "A\nB", and an empty base
                    // plus "B" gives "B".
                    if (viewType != ViewType.Year) {
                        val separator = if (!disclaimerContentDisclaimerText.isNullOrBlank()) "\n" else ""
                        disclaimerContentDisclaimerText += separator + UtilString.thoroughTrim(
                            Html.fromHtml(
                                UtilString.removeHtmlImageTags(
                                    coopSettings.costIntervalDisclaimer ?: ""
                                )
                            ).toString()
                        )
                    }
                }

                // The holder hides the reading views for this row. Because rows are recycled,
                // resetViews must undo this for normal rows.
                viewHolder.setAsEstimatedAndOrDisclaimerView(disclaimerContentEstimatedText, disclaimerContentDisclaimerText, context)

            } else {
                // This must run first, since a recycled view may be a former disclaimer row with
                // hidden views and small grey text.
                viewHolder.resetViews(context)
                val usageRead = it.usageRead
                val demandRead = it.demandRead

                // The interval start comes from the usage read, or from the demand read when there
                // is no usage read.
                val intervalStart = OldUtilGraph.getIntervalStart(viewType, usageRead ?: demandRead)
                val calendar = UtilDate.getServerCalendarInstance(intervalStart)
                // Seconds and milliseconds are zeroed before the future check and the date
                // formatting.
                calendar.apply {
                    set(Calendar.SECOND, getActualMinimum(Calendar.SECOND))
                    set(Calendar.MILLISECOND, getActualMinimum(Calendar.MILLISECOND))
                }

                // An interval that starts in the future is labelled as unbilled instead of getting
                // a date range.
                val intervalTimeText = if (UtilDate.isInFuture(calendar)) {
                    context.getString(R.string.usage_label_unbilled)
                } else {
                    UtilDate.oldGetFormattedDateRange(context, viewType, calendar.timeInMillis)
                }

                val usageMetrics = usageRead?.metrics
                // Only the usage read's metrics are checked, and demand reads never trigger the
                // indicator.
                viewHolder.editedOrEstimatedIndicator.visibility =
                    if (showEstimatedEditedReadingIndicator &&
                        (usageMetrics?.isEstimated == true || usageMetrics?.isEdited == true)) View.VISIBLE else View.GONE
                viewHolder.timeInterval.text = intervalTimeText

                // Only the first detail of a time interval shows the label and divider. Later
                // details for the same interval, such as other flow directions, hide them.
                if (it.isFirstInTimeInterval) {
                    viewHolder.timeInterval.visibility = View.VISIBLE
                    viewHolder.divider.visibility = View.VISIBLE
                } else {
                    viewHolder.timeInterval.visibility = View.GONE
                    viewHolder.divider.visibility = View.GONE
                }

                val usageText = getUsageDetailText(usageRead)
                val demandText = getDemandDetailText(demandRead)
                // Each part already ends with a space. When both parts exist, they are joined with
                // a wider gap.
                var usageAndDemandText = usageText + demandText
                if (usageText.isNotEmpty() && demandText.isNotEmpty()) {
                    usageAndDemandText = "$usageText       $demandText"
                }
                val weatherText = getWeatherDetailText(it)
                // This text may be null when the detail has no flow direction.
                val flowDirectionText = if (showFlowDirection) it.flowDirection?.displayValue else ""
                viewHolder.flowDirection.text = flowDirectionText
                // When weather is hidden, the reading text goes into the temperature view and the
                // usage view is blanked.
                if (!preferences.showWeather) {
                    viewHolder.temp.text = usageAndDemandText
                    viewHolder.usage.text = ""
                } else {
                    viewHolder.usage.text = usageAndDemandText
                    // Temperatures are shown only for intervals that do not start in the future.
                    if (!UtilDate.isInFuture(calendar.timeInMillis)) {
                        viewHolder.temp.text = weatherText
                    } else {
                        viewHolder.temp.text = ""
                    }
                }
            }
        }

        // Only the last row gets bottom padding. Other rows are reset to zero because recycled
        // views may carry the padding.
        view.setPadding(
            0, 0, 0,
            if (position == count - 1) res.getDimensionPixelOffset(R.dimen.card_bottom_padding) else 0
        )
        return view
    }

    /**
     * Usage text appears if either the usage or the cost preference is on. The adapter's showCost
     * flag then chooses currency or unit formatting.
     */
    private fun getUsageDetailText(usageRead: Read?): String =
        if (usageRead != null && (preferences.showUsage || preferences.showCost)) {
            if (showCost)
                UtilCurrency.formatCurrency(usageRead.metrics.totalPrice) + " "
            else
                OldUtilIntervalReading.formatReading(
                    usageRead.metrics.total,
                    usageUnitOfMeasure
                ) + " "
        } else ""

    /**
     * Demand is always formatted in kW, whatever the usage unit of measure is.
     */
    private fun getDemandDetailText(demandRead: Read?): String =
        if ((demandRead != null && preferences.showDemand)) {
            OldUtilIntervalReading.formatReading(
                demandRead.metrics.total,
                UnitsOfMeasure.KW
            ) + " "
        } else ""

    /**
     * Temperature text is produced only for the first row of an interval, with weather shown and a
     * summary whose avgRead is present; otherwise the result is empty.
     */
    private fun getWeatherDetailText(intervalDetail: OldIntervalDetail): String {
        if (
            preferences.showWeather &&
            intervalDetail.isFirstInTimeInterval &&
            weather != null
        ) {
            val temperature = intervalDetail.temperature
            if (temperature != null && weather != null && temperature.avgRead != null) {
                // Celsius summaries are converted to Fahrenheit before formatting; a missing
                // temperature becomes 0.0.
                val avgTemp = if (weather!!.isCelsius) {
                    OldUtilWeather.convertToFahrenheit(temperature.avgRead.temperature ?: 0.0)
                } else {
                    temperature.avgRead.temperature
                }
                return OldUtilGraph.getFormattedWeatherValue(avgTemp?.toFloat() ?: 0.0F)
            }
        }
        return ""
    }

    /**
     * Null reading maps become empty maps. The new arguments replace the fields before the list is
     * rebuilt, so getView uses matching settings.
     */
    fun updateList(
        preferences: OldUsagePreferences,
        newUsageReadings: Map<FlowDirection, Map<Int, Read>>?,
        newDemandReadings: Map<FlowDirection, Map<Int, Read>>?,
        currentWeatherSummary: OldWeatherSummary?,
        viewType: ViewType,
        usageUnitOfMeasure: UnitsOfMeasure,
        showCost: Boolean,
        showFlowDirection: Boolean,
        showEstimatedEditedReadingIndicator: Boolean
    ) {
        this.preferences = preferences
        usageReadings = newUsageReadings ?: emptyMap()
        demandReadings = newDemandReadings ?: emptyMap()
        // A null summary keeps the previous weather instead of clearing it.
        currentWeatherSummary?.let { weather = it }
        this.viewType = viewType
        this.usageUnitOfMeasure = usageUnitOfMeasure
        this.showCost = showCost
        this.showFlowDirection = showFlowDirection
        this.showEstimatedEditedReadingIndicator = showEstimatedEditedReadingIndicator
        // The old items are cleared because the rebuilt list is complete and includes its own
        // sentinel. ArrayAdapter's default notify-on-change then refreshes the view.
        clear()
        addAll(buildIntervalList(usageReadings, demandReadings, weather, viewType, coopSettings, showCost))
    }

    /**
     * Caches the row's views. Its two methods switch a recycled row between the disclaimer layout
     * and the reading layout.
     */
    class ViewHolder(view: View) {
        var timeInterval: TextView = view.findViewById(R.id.interval_reading_row_time_interval)
        var disclaimerView: TextView = view.findViewById(R.id.interval_reading_row_disclaimer)
        var editedOrEstimatedIndicator: TextView = view.findViewById(R.id.interval_reading_edited_estimated_indicator)
        var flowDirection: TextView = view.findViewById(R.id.interval_reading_row_flow_direction)
        var usage: TextView = view.findViewById(R.id.interval_reading_row_usage)
        var temp: TextView = view.findViewById(R.id.interval_reading_row_temperature)
        var divider: View = view.findViewById(R.id.divider)

        /**
         * Hides the reading views and reuses the time label for the asterisk note, in smaller
         * subtitle-coloured text. The disclaimer view is only ever shown here and never hidden.
         */
        fun setAsEstimatedAndOrDisclaimerView(
            estimatedMessage: String?,
            disclaimer: String?,
            context: Context
        ) {
            editedOrEstimatedIndicator.visibility = View.GONE
            flowDirection.visibility = View.GONE
            usage.visibility = View.GONE
            temp.visibility = View.GONE
            timeInterval.visibility = View.GONE

            if (estimatedMessage != null) {
                timeInterval.visibility = View.VISIBLE
                timeInterval.text = "* $estimatedMessage"
                timeInterval.setTextColor(ContextCompat.getColor(context, R.color.subtitle_text))
                timeInterval.setTextSize(12f)
            }

            // A null or empty disclaimer leaves disclaimerView in whatever state it already had.
            if (!disclaimer.isNullOrEmpty()) {
                disclaimerView.visibility = View.VISIBLE
                disclaimerView.text = disclaimer
            }
            divider.visibility = View.VISIBLE
        }

        /**
         * Restores the visibility, colour and text size that setAsEstimatedAndOrDisclaimerView
         * changes. getView then hides the label, divider or indicator as each row needs.
         */
        fun resetViews(context: Context) {
            timeInterval.visibility = View.VISIBLE
            editedOrEstimatedIndicator.visibility = View.VISIBLE
            flowDirection.visibility = View.VISIBLE
            usage.visibility = View.VISIBLE
            temp.visibility = View.VISIBLE
            disclaimerView.visibility = View.GONE

            timeInterval.setTextColor(ContextCompat.getColor(context, R.color.default_text))
            timeInterval.setTextSize(16f)
        }

    }
}
