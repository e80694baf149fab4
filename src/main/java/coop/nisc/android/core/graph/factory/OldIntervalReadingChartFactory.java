/*
 * Declares the operations that build a date chart adapter and then add or remove its layers:
 * readings, demand, estimated and edited markers, and weather. Every add and remove method takes
 * the adapter that getChart returns.
 */
package coop.nisc.android.core.graph.factory;

import android.content.SharedPreferences;

import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.Entry;

import coop.nisc.android.core.graph.adapter.OldDateChartViewAdapter;
import coop.nisc.android.core.graph.view.OldViewType;
import coop.nisc.android.core.pojo.meter.MeterId;
import coop.nisc.android.core.pojo.reading.FlowDirection;
import coop.nisc.android.core.pojo.reading.Read;
import coop.nisc.android.core.pojo.usage.RateTypeAndName;
import coop.nisc.android.core.pojo.usage.RateTypeNameAndColor;
import coop.nisc.android.core.pojo.usage.ReadTotalType;
import coop.nisc.android.core.pojo.weather.OldWeatherSummary;

import java.util.List;
import java.util.Map;

public interface OldIntervalReadingChartFactory {
    /**
     * Creates the chart adapter for a chart type, a view type and a time window, with optional
     * legend and axis titles; the other methods of this interface work on what it returns.
     */
    OldDateChartViewAdapter getChart(ChartType type, OldViewType viewType, long startTime, long endTime, boolean showLegend, String xAxis, String yAxis);
    /**
     * Adds reading data for one meter and flow direction to the chart. The readings are keyed by
     * rate type and then by an integer, and colors come from the nested mapping. The data set that
     * was added is returned.
     */
    BarDataSet addReadings(OldDateChartViewAdapter chartAdapter, OldViewType viewType, long startTime, long endTime, MeterId meterId,
                        Map<RateTypeAndName, Map<Integer, Read>> data, ReadTotalType readTotalType,
                        boolean showSums, FlowDirection direction, String xAxisTitle,
                        boolean useDemandAxis, int dataSetIndex,
                        Map<RateTypeAndName, Map<FlowDirection, Map<String, RateTypeNameAndColor>>> colorMapping, SharedPreferences preferences);
    /**
     * Removes readings, identified by meter, direction, item ID and total type. The demand axis
     * flags mirror the ones given to addReadings.
     */
    void removeReadings(OldDateChartViewAdapter chartView, MeterId meterId, FlowDirection direction,
                        int itemId, ReadTotalType readTotalType, boolean combineUsageAndDemand, String useDemandAxisKey);

    /**
     * Adds one demand series, bounded by the meter's minimum and maximum demand values.
     */
    void addDemand(OldDateChartViewAdapter adapter, long meterDemandMinValue, long meterDemandMaxValue, OldViewType viewType, Map<Integer, Read> data, FlowDirection direction, boolean combineUsageAndDemand);
    void removeDemand(OldDateChartViewAdapter adapter, MeterId meterId, FlowDirection direction, boolean combineUsageAndDemand);
    /**
     * Adds estimated and edited entries, and shows a legend for each kind when its flag asks for
     * one.
     */
    void addEstimatedEdited(OldDateChartViewAdapter adapter, List<Entry> estimatedEntries, boolean showEstimatedLegend, boolean showEditedLegend);
    void removeEstimatedEdited(OldDateChartViewAdapter adapter);

    /**
     * Adds a weather summary over the given time window; removeWeather takes it away again.
     */
    void addWeather(OldDateChartViewAdapter chartAdapter, long startTime, long endTime, OldWeatherSummary weatherSummary);
    void removeWeather(OldDateChartViewAdapter chartAdapter);
}
