/*
 * Builds and displays the rows of a time-of-use reading list. The companion's buildTouList
 * flattens readings, nested by flow direction and then by rate, into OldTouDetail items. It
 * attaches each item's temperature summary, sorts the items by time, then rate, then flow
 * direction, and flags the first item at each time. getView relies on that flag to show the
 * interval label, divider and weather once per time. The list should therefore come from
 * buildTouList before it is given to the adapter.
 */
package coop.nisc.android.core.graph.adapter.impl

import android.content.Context
import android.util.LongSparseArray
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
import coop.nisc.android.core.pojo.reading.OldTouDetail
import coop.nisc.android.core.pojo.reading.Read
import coop.nisc.android.core.pojo.reading.UnitsOfMeasure
import coop.nisc.android.core.pojo.usage.RateTypeAndName
import coop.nisc.android.core.pojo.utility.CoopSettings
import coop.nisc.android.core.pojo.weather.OldWeatherSummary
import coop.nisc.android.core.pojo.weather.TemperatureSummary
import coop.nisc.android.core.util.OldUtilGraph
import coop.nisc.android.core.util.OldUtilIntervalReading
import coop.nisc.android.core.util.OldUtilWeather
import coop.nisc.android.core.util.UtilDate
import java.util.Calendar

/**
 * Renders each OldTouDetail into an old_interval_reading_row layout. It reads the user's weather
 * preference, the view type that shapes date labels, and whether flow direction should be shown.
 */
class OldTouDetailsListAdapter(
    context: Context,
    private val preferences: OldUsagePreferences,
    private val touDetails: ArrayList<OldTouDetail>,
    private val viewType: ViewType,
    private val weather: OldWeatherSummary?,
    private val showFlowDirection: Boolean,
    private val coopSettings: CoopSettings,
) : ArrayAdapter<OldTouDetail>(context, R.layout.old_interval_reading_row, touDetails) {

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup,
    ): View {
        var view = convertView
        val holder: ViewHolder
        if (view == null) {
            // The row is inflated without a parent, and a new ViewHolder is stored as its tag so
            // that recycled rows can skip the findViewById lookups.
            view = LayoutInflater.from(context).inflate(R.layout.old_interval_reading_row, null, false)
            holder = ViewHolder(view)
            view!!.tag = holder
        } else {
            holder = view.tag as ViewHolder
        }
        val resources = context.resources

        getItem(position)?.let { touDetail: OldTouDetail ->
            touDetail.touRead?.let { touRead: Read ->
                val intervalStart: Long = OldUtilGraph.getIntervalStart(viewType, touRead)
                val intervalStartCal = UtilDate.getServerCalendarInstance(intervalStart)
                // Seconds and milliseconds are set to their minimum, so the future check below
                // compares the start of the interval's minute.
                intervalStartCal[Calendar.SECOND] = intervalStartCal.getActualMinimum(Calendar.SECOND)
                intervalStartCal[Calendar.MILLISECOND] = intervalStartCal.getActualMinimum(Calendar.MILLISECOND)

                // An interval that starts after the present is labelled as unbilled instead of
                // being given a date range.
                val startTimeString: String? =
                    if (UtilDate.isInFuture(intervalStartCal)) {
                        resources.getString(R.string.usage_label_unbilled)
                    } else {
                        UtilDate.oldGetFormattedDateRange(context, viewType, intervalStartCal.timeInMillis)
                    }
                holder.timeInterval.text = startTimeString
                holder.timeInterval.setTextColor(ContextCompat.getColor(context, R.color.default_text))
                holder.timeInterval.textSize = 16f

                // Only the first of its kind in the time interval should show the
                // time interval text and divider; the rest should not show them
                if (!touDetail.isFirstInTimeInterval) {
                    holder.timeInterval.visibility = View.GONE
                    holder.divider.visibility = View.GONE
                } else {
                    holder.timeInterval.visibility = View.VISIBLE
                    holder.divider.visibility = View.VISIBLE
                }

                // A null rate gives an empty label. The flow direction is only appended on a
                // second line when it is enabled and present.
                val rateDescription = touDetail.rateTypeAndName?.displayLabel ?: ""
                val flowDirection = touDetail.flowDirection
                val rateAndFlow =
                    if (showFlowDirection && flowDirection != null) {
                        "$rateDescription\n${flowDirection.displayValue}"
                    } else {
                        rateDescription
                    }
                holder.flowDirection.text = rateAndFlow

                // The read's total metric is always formatted as kWh, whatever unit the read
                // holds.
                val usageString: String = OldUtilIntervalReading.formatReading(touRead.metrics.total, UnitsOfMeasure.KWH)
                val weatherString = getWeatherDetailText(touDetail)

                // NOTE: One view is used to show usage & weather, OR alternatively just the usage
                if ((!preferences.showWeather)) {
                    holder.temp.text = usageString
                } else {
                    with(holder) {
                        usage.text = usageString
                        // Intervals in the future get blank weather text, even on the first row of
                        // their time.
                        if (!UtilDate.isInFuture(intervalStartCal.timeInMillis)) {
                            temp.text = weatherString
                        } else {
                            temp.text = ""
                        }
                    }
                }
            }

            // Only the last row gets the card's bottom padding. Other rows are reset to zero
            // because a recycled view may still carry that padding.
            if (position == count - 1) {
                view.setPadding(0, 0, 0, resources.getDimensionPixelOffset(R.dimen.card_bottom_padding))
            } else {
                view.setPadding(0, 0, 0, 0)
            }
        }

        return view
    }

    /**
     * Returns an empty string when weather is off, when this is not the first row of its time, or
     * when the adapter's summary, the item's temperature or its average read is missing. Otherwise
     * it returns the formatted average temperature.
     */
    private fun getWeatherDetailText(touDetail: OldTouDetail): String {
        // Just return immediately if 'Weather HD' is turned off
        if (!preferences.showWeather) {
            return ""
        }
        val weatherSummary = touDetail.temperature
        val value: Double?
        val weather = weather
        // Only the first instance of an interval in the time interval should show weather;
        // the rest should not show weather
        if (!touDetail.isFirstInTimeInterval || weather == null || weatherSummary == null || weatherSummary.avgRead == null) {
            return ""
        }
        val avgTemp = weatherSummary.avgRead.temperature
        // When the summary is flagged as Celsius, the average goes through convertToFahrenheit,
        // and a null average becomes 0.0 first. Otherwise the value passes through as it is.
        value = if (weather.isCelsius) {
            OldUtilWeather.convertToFahrenheit(avgTemp ?: 0.0)
        } else {
            avgTemp // Just use the value directly
        }
        // A null value is formatted as 0.
        return OldUtilGraph.getFormattedWeatherValue(value?.toFloat() ?: 0.0F)
    }

    /**
     * Holds the row's views, found once per inflation.
     */
    class ViewHolder(view: View) {
        var timeInterval: TextView = view.findViewById(R.id.interval_reading_row_time_interval)
        var flowDirection: TextView = view.findViewById(R.id.interval_reading_row_flow_direction)
        var usage: TextView = view.findViewById(R.id.interval_reading_row_usage)
        var temp: TextView = view.findViewById(R.id.interval_reading_row_temperature)
        var divider: View = view.findViewById(R.id.divider)
    }

    companion object {
        /**
         * Walks every direction, rate and read, taking each read's interval start as its time. A
         * null flow direction or rate is kept on the item unchanged.
         */
        fun buildTouList(
            touReadings: Map<FlowDirection?, Map<RateTypeAndName?, Map<Int, Read>>>,
            weather: OldWeatherSummary?,
            viewType: ViewType,
        ): ArrayList<OldTouDetail> {
            val touList: MutableList<OldTouDetail> = ArrayList()
            val weatherMap: LongSparseArray<TemperatureSummary?> = buildWeatherMap(weather, viewType)

            var time: Long
            for ((flowDirection: FlowDirection?, directionReadings: Map<RateTypeAndName?, Map<Int, Read>>) in touReadings) {
                for ((rate: RateTypeAndName?, rateReadings: Map<Int, Read>) in directionReadings) {
                    for (touRead: Read in rateReadings.values) {
                        time = touRead.interval.start
                        touList.add(
                            OldTouDetail(
                                time,
                                touRead,
                                weatherMap[if (viewType == ViewType.Year) UtilDate.getServerCalendarInstance(time)[Calendar.MONTH].toLong() else time],
                                flowDirection,
                                rate,
                                false,
                            )
                        )
                    }
                }
            }

            // After sorting, equal times sit next to each other, which markFirstInTimeInterval
            // depends on. Rate and then flow direction order the rows within one time.
            touList.sortWith(compareBy<OldTouDetail> { it.time }.thenBy { it.rateTypeAndName }.thenBy { it.flowDirection })
            val tous = ArrayList<OldTouDetail>(touList)
            markFirstInTimeInterval(tous)
            return tous
        }

        /**
         * Converts the summary's temperature map into a LongSparseArray. In Year view, several
         * keys that fall in the same month map to one month index, and each put replaces the
         * earlier value, so the last summary iterated for a month wins. A null summary or map
         * gives an empty array.
         */
        private fun buildWeatherMap(weather: OldWeatherSummary?, viewType: ViewType): LongSparseArray<TemperatureSummary?> {
            val weatherMap = LongSparseArray<TemperatureSummary?>()

            val temperatureSummaries = weather?.temperatureSummaries
            if (temperatureSummaries != null) {
                for ((key, value) in temperatureSummaries) {
                    // If the 'view type' is 'YEAR', then use the month instead of the Long key
                    // NOTE UtilDate returns a "month-of-the-year" as 0-11, so we must NOT subtract by 1
                    if (viewType == ViewType.Year) {
                        weatherMap.put(UtilDate.getServerCalendarInstance(key)[Calendar.MONTH].toLong(), value)
                    } else {
                        weatherMap.put(key, value)
                    }
                }
            }
            return weatherMap
        }

        /**
         * Flags an item whenever its time differs from the previous item's time. Items are never
         * unflagged, so they keep the false set at construction. For example, times 100, 100 and
         * 200 give true, false and true.
         */
        private fun markFirstInTimeInterval(touList: List<OldTouDetail>) {
            if (!touList.isEmpty()) {
                // Starting at -1 flags the first item, unless its own time is -1.
                var time: Long = -1
                for (touDetail in touList) {
                    val intervalStart = touDetail.time
                    if (time != touDetail.time) {
                        touDetail.isFirstInTimeInterval = true
                        time = intervalStart
                    }
                }
            }
        }
    }
}
