/*
 * Callers first create a chart with getChart, which returns the adapter that every other method
 * takes, and then add and remove reading, demand, estimated and weather sets on it. Each add
 * method creates the CombinedData and its bar, line or scatter part on first use. Each remove
 * finds its set again by the label it was added under. Every add and remove ends with refresh,
 * which recomputes the adapter's left axis flag from the sets still present, and addWeather reads
 * that flag to pick its axis. The factory keeps no chart state itself; all of it lives in the
 * chart and the adapter.
 */
package coop.nisc.android.core.graph.factory.impl;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;

import coop.nisc.android.core.R;
import coop.nisc.android.core.graph.BarEntries;
import coop.nisc.android.core.graph.GraphEntryData;
import coop.nisc.android.core.graph.OldCombinedChartView;
import coop.nisc.android.core.graph.OldReadToBarEntryConverter;
import coop.nisc.android.core.graph.adapter.OldDateChartViewAdapter;
import coop.nisc.android.core.graph.adapter.impl.OldMPChartsDateChartViewAdapter;
import coop.nisc.android.core.graph.factory.ChartType;
import coop.nisc.android.core.graph.factory.OldIntervalReadingChartFactory;
import coop.nisc.android.core.graph.view.OldViewType;
import coop.nisc.android.core.graph.view.ViewType;
import coop.nisc.android.core.pojo.meter.MeterId;
import coop.nisc.android.core.pojo.reading.FlowDirection;
import coop.nisc.android.core.pojo.reading.Read;
import coop.nisc.android.core.pojo.reading.ReadingMetrics;
import coop.nisc.android.core.pojo.usage.RateTypeAndName;
import coop.nisc.android.core.pojo.usage.RateTypeNameAndColor;
import coop.nisc.android.core.pojo.usage.ReadTotalType;
import coop.nisc.android.core.pojo.weather.OldWeatherSummary;
import coop.nisc.android.core.util.OldUtilGraph;
import coop.nisc.android.core.util.UtilDate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

/**
 * Builds interval-reading charts as MPAndroidChart combined charts: usage and cost readings are
 * stacked bars, demand and weather are lines, and estimated or edited points are scatter markers.
 * Each data set is found again by its label, which names its kind, flow direction and, for
 * readings, the meter and the data set index. A day view places its points at their minute of the
 * day, the other views at their x-axis position.
 */
public class OldMPChartsIntervalReadingChartFactory implements OldIntervalReadingChartFactory {
    /**
     * addReadings splits existing bar labels on this separator and takes token 1 as the flow
     * direction, so the parts before it must not contain the separator.
     */
    private static final String LABEL_SEPARATOR = " ";

    private final Context context;

    @Inject
    public OldMPChartsIntervalReadingChartFactory(Context context) {
        this.context = context;
    }

    @Override
    public OldDateChartViewAdapter getChart(ChartType type, OldViewType viewType, long startTime, long endTime, boolean showLegend, String xAxis, String yAxis) {
        // every chart type is drawn as a combined chart
        OldCombinedChartView chartView = new OldCombinedChartView(context);
        chartView.setXAxisTitle(xAxis);
        chartView.setYAxisTitle(yAxis);
        CombinedChart chart = chartView.getChart();
        chart.getLegend().setEnabled(showLegend);

        // One label per x-axis value of the window, computed once here and captured by the
        // formatter below.
        final List<String> labels = OldUtilGraph.getXAxisLabelsForRange(OldUtilGraph.getXAxisValuesForRange(startTime, endTime, viewType),
                viewType, context.getString(R.string.usage_label_unbilled));
        // step is the x distance between two labels: one hour counted in minutes for a day view,
        // where points sit at their minute of the day, and 1 for the other views.
        final float step = (viewType.getViewType() == ViewType.Day) ? UtilDate.hoursToMinutes(1) : 1f;
        chart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Dividing by step turns an x value back into a label index; in a non-day view,
                // for example, 2.6 rounds to index 3.
                int index = Math.round(value / step);
                // Positions outside the label list, such as axis space before the first point or
                // after the last, get an empty label instead of an exception.
                return (index >= 0 && index < labels.size()) ? labels.get(index) : "";
            }
        });
        // The adapter keeps the window, so later calls such as addDemand can build points over the
        // same range.
        return new OldMPChartsDateChartViewAdapter(chartView, startTime, endTime);
    }

    @Override
    public BarDataSet addReadings(OldDateChartViewAdapter chartAdapter, OldViewType viewType, long startTime, long endTime, MeterId meterId,
                                  Map<RateTypeAndName, Map<Integer, Read>> data, ReadTotalType readTotalType,
                                  boolean showSums, FlowDirection direction, String xAxisTitle,
                                  boolean useDemandAxis, int dataSetIndex,
                                  Map<RateTypeAndName, Map<FlowDirection, Map<String, RateTypeNameAndColor>>> colorMapping, SharedPreferences preferences) {
        // The cast needs an adapter made by getChart here; any other chart view type throws
        // ClassCastException.
        OldCombinedChartView chartView = (OldCombinedChartView) chartAdapter.getChartView();
        chartView.setXAxisTitle(xAxisTitle);
        CombinedChart chart = chartView.getChart();
        // Creates the combined data and its bar part if this is the first bar set.
        BarData barData = getBarData(chart);

        // Cost charts take each read's price total as the bar height, every other total type its
        // quantity total.
        BarEntries points = buildPoints(viewType, startTime, endTime, data, readTotalType == ReadTotalType.COST);
        BarDataSet dataSet = new BarDataSet(points.getEntries(), readingsLabel(meterId, direction, dataSetIndex, readTotalType));
        // Bar width is set on the whole BarData, so the set added last decides the width of every
        // bar set on the chart.
        barData.setBarWidth(points.getBarWidth());
        dataSet.setDrawValues(showSums);

        // a multiple direction graph tells its directions apart by colour and by rate name
        Set<String> directions = new HashSet<>();
        directions.add(direction.name());
        for (BarDataSet barDataSet : barData.getDataSets()) {
            // Token 1 of each label is its flow direction (see readingsLabel), so the set counts
            // distinct directions over all bar sets and the new one; two meters in the same
            // direction count once.
            directions.add(barDataSet.getLabel().split(LABEL_SEPARATOR)[1]);
        }
        // Time-of-use colours and stack labels apply only when the colour mapping shares at least
        // one rate key with this data; otherwise one usage colour is chosen from the direction and
        // the number of directions.
        if (colorMapping != null && !Collections.disjoint(colorMapping.keySet(), data.keySet())) {
            dataSet.setColors(OldUtilGraph.getTouRateColors(colorMapping, data, direction, context, preferences));
            dataSet.setStackLabels(OldUtilGraph.getTouRateNames(colorMapping, data, direction, directions.size() > 1));
        } else {
            dataSet.setColors(OldUtilGraph.getUsageColor(direction, directions.size(), context));
        }

        // Readings drawn on the demand axis go right, so refresh does not count them as taking the
        // left axis.
        dataSet.setAxisDependency(useDemandAxis ? YAxis.AxisDependency.RIGHT : YAxis.AxisDependency.LEFT);
        YAxis axis = useDemandAxis ? chart.getAxisRight() : chart.getAxisLeft();
        // Reads of every rate are gathered into one list for the axis minimum check.
        List<Read> reads = new ArrayList<>();
        for (Map<Integer, Read> rateReads : data.values()) {
            reads.addAll(rateReads.values());
        }
        // shouldSetAxisMin decides from the direction and reads whether zero is the floor;
        // otherwise the minimum is released so the chart fits it to the data.
        if (OldUtilGraph.shouldSetAxisMin(direction, reads)) {
            axis.setAxisMinimum(0f);
        } else {
            axis.resetAxisMinimum();
        }

        // The set is added only after its colours and axis are settled; refresh then redraws and
        // updates the left axis flag.
        barData.addDataSet(dataSet);
        refresh(chartAdapter);
        // The set is returned so the caller can hold it; this factory does not redraw for changes
        // made to it afterwards.
        return dataSet;
    }

    /**
     * The axis a data set was drawn against is kept by the set itself, so useDemandAxisKey is not
     * needed here.
     */
    @Override
    public void removeReadings(OldDateChartViewAdapter chartView, MeterId meterId, FlowDirection direction,
                               int itemId, ReadTotalType readTotalType, boolean combineUsageAndDemand, String useDemandAxisKey) {
        // With no data there is nothing to remove, but refresh still runs below.
        CombinedData data = getChart(chartView).getData();
        if (data != null) {
            // The label must be built from the same meter, direction, index and total type used in
            // addReadings; if none matches, nothing is removed.
            remove(data.getBarData(), readingsLabel(meterId, direction, itemId, readTotalType));
        }
        // demand combined with usage goes together with it
        if (combineUsageAndDemand) {
            // Passing true makes removeDemand reset the right axis, the one addDemand fixed when
            // demand was combined with usage.
            removeDemand(chartView, meterId, direction, true);
        }
        refresh(chartView);
    }

    @Override
    public void addDemand(OldDateChartViewAdapter adapter, long meterDemandMinValue, long meterDemandMaxValue, OldViewType viewType,
                          Map<Integer, Read> data, FlowDirection direction, boolean combineUsageAndDemand) {
        CombinedChart chart = getChart(adapter);
        // Demand reads are wrapped as a single rate with an empty name so buildPoints can take
        // them like readings; prices are never used.
        Map<RateTypeAndName, Map<Integer, Read>> reads = Collections.singletonMap(new RateTypeAndName("", null), data);
        // Points are built over the adapter's window, so they line up with readings on the same
        // chart; the bar entries are copied into a plain Entry list for the line set.
        List<Entry> entries = new ArrayList<Entry>(buildPoints(viewType, adapter.getStartTime(), adapter.getEndTime(), reads, false).getEntries());

        LineDataSet dataSet = new LineDataSet(entries, demandLabel(direction));
        dataSet.setColor(ContextCompat.getColor(context, OldUtilGraph.getDemandColor(direction)));
        // combined with usage, demand has the right axis to itself; alone it takes the left one
        dataSet.setAxisDependency(combineUsageAndDemand ? YAxis.AxisDependency.RIGHT : YAxis.AxisDependency.LEFT);
        YAxis axis = combineUsageAndDemand ? chart.getAxisRight() : chart.getAxisLeft();
        // The axis range stays fixed to the meter's demand bounds until removeDemand resets it.
        axis.setAxisMinimum(meterDemandMinValue);
        axis.setAxisMaximum(meterDemandMaxValue);

        // Demand is labelled by direction alone, so one demand line per direction is assumed.
        getLineData(chart).addDataSet(dataSet);
        refresh(adapter);
    }

    /**
     * Demand is drawn per flow direction (addDemand takes no meter), so the meter id does not
     * narrow the removal.
     */
    @Override
    public void removeDemand(OldDateChartViewAdapter adapter, MeterId meterId, FlowDirection direction, boolean combineUsageAndDemand) {
        CombinedChart chart = getChart(adapter);
        if (chart.getData() != null) {
            remove(chart.getData().getLineData(), demandLabel(direction));
        }
        // The axis reset must use the same combineUsageAndDemand value passed to addDemand, since
        // that value chose which axis got the fixed range.
        YAxis axis = combineUsageAndDemand ? chart.getAxisRight() : chart.getAxisLeft();
        axis.resetAxisMinimum();
        axis.resetAxisMaximum();
        refresh(adapter);
    }

    @Override
    public void addEstimatedEdited(OldDateChartViewAdapter adapter, List<Entry> estimatedEntries, boolean showEstimatedLegend, boolean showEditedLegend) {
        CombinedChart chart = getChart(adapter);
        CombinedData data = getCombinedData(chart);
        // Scatter data is created on first use.
        if (data.getScatterData() == null) {
            data.setData(new ScatterData());
        }
        // Estimated and edited markers share one set and one red colour, so the legend extras
        // below repeat that colour.
        int color = ContextCompat.getColor(context, R.color.red);
        // All markers use one label, so removeEstimatedEdited removes one such set per call.
        ScatterDataSet dataSet = new ScatterDataSet(estimatedEntries, OldUtilGraph.ESTIMATED_DATA_LABEL);
        dataSet.setColor(color);
        data.getScatterData().addDataSet(dataSet);

        List<String> labels = new ArrayList<>();
        if (showEstimatedLegend) {
            labels.add(context.getString(R.string.usage_legend_estimated));
        }
        if (showEditedLegend) {
            labels.add(context.getString(R.string.usage_legend_edited));
        }
        // One colour per legend entry: with both flags set there are two red entries, and with
        // neither the extras are empty.
        int[] colors = new int[labels.size()];
        Arrays.fill(colors, color);
        chart.getLegend().setExtra(colors, labels.toArray(new String[0]));
        refresh(adapter);
    }

    @Override
    public void removeEstimatedEdited(OldDateChartViewAdapter adapter) {
        CombinedChart chart = getChart(adapter);
        if (chart.getData() != null) {
            remove(chart.getData().getScatterData(), OldUtilGraph.ESTIMATED_DATA_LABEL);
        }
        // Empty arrays clear the legend extras that addEstimatedEdited set.
        chart.getLegend().setExtra(new int[0], new String[0]);
        refresh(adapter);
    }

    @Override
    public void addWeather(OldDateChartViewAdapter chartAdapter, long startTime, long endTime, OldWeatherSummary weatherSummary) {
        CombinedChart chart = getChart(chartAdapter);
        List<Entry> entries = new ArrayList<>();
        for (Entry entry : OldUtilGraph.buildWeatherPoints(weatherSummary)) {
            // Each weather point must carry GraphEntryData, or this cast throws; the start of its
            // interval is the time tested against the window.
            long time = ((GraphEntryData) entry.getData()).getInterval().getStart();
            // Both ends of the window are inclusive, and points outside it are dropped.
            if (time >= startTime && time <= endTime) {
                entries.add(entry);
            }
        }

        LineDataSet dataSet = new LineDataSet(entries, OldUtilGraph.WEATHER_DATA_LABEL);
        dataSet.setColor(ContextCompat.getColor(context, R.color.gray_blue));
        // temperatures take the left axis only when nothing else is drawn against it
        dataSet.setAxisDependency(chartAdapter.isLeftAxisTaken() ? YAxis.AxisDependency.RIGHT : YAxis.AxisDependency.LEFT);

        // The axis was chosen from the flag left by the last refresh; the refresh below counts
        // this set too if it went left.
        getLineData(chart).addDataSet(dataSet);
        refresh(chartAdapter);
    }

    @Override
    public void removeWeather(OldDateChartViewAdapter chartAdapter) {
        CombinedChart chart = getChart(chartAdapter);
        if (chart.getData() != null) {
            // Removes one weather set by its shared label; the axes are left as they are.
            remove(chart.getData().getLineData(), OldUtilGraph.WEATHER_DATA_LABEL);
        }
        refresh(chartAdapter);
    }

    // a day view has one bar per hour at its minute of the day, the other views one per x-axis position
    private static BarEntries buildPoints(OldViewType viewType, long startTime, long endTime,
                                          Map<RateTypeAndName, Map<Integer, Read>> reads, final boolean usePrice) {
        // Day views go through the converter, which positions each bar and picks the bar width;
        // startTime and endTime are not used on this path.
        if (viewType.getViewType() == ViewType.Day) {
            return new OldReadToBarEntryConverter() {
                @Override
                public float getY(ReadingMetrics data) {
                    // The override supplies the bar height: the price total for cost charts, the
                    // quantity total otherwise.
                    return (float) (usePrice ? data.getTotalPrice() : data.getTotal());
                }
            }.convert(reads);
        }
        // Counted from the same x-axis values that getChart turns into labels, so the points and
        // the labels cover the same positions.
        int numberOfXAxisLabels = OldUtilGraph.getXAxisValuesForRange(startTime, endTime, viewType).size();
        // Non-day bars use the fixed width multiplier, and the interval length is passed as 0
        // because BarEntries does not keep it.
        return new BarEntries(OldUtilGraph.buildReadingPoints(reads, viewType, startTime, usePrice, numberOfXAxisLabels),
                OldReadToBarEntryConverter.BAR_WIDTH_MULTIPLIER, 0);
    }

    /**
     * Joins kind, direction name, meter hash and index with single spaces; for kind K, direction
     * D, hash 42 and index 0 the label is "K D 42 0".
     */
    private static String readingsLabel(MeterId meterId, FlowDirection direction, int index, ReadTotalType readTotalType) {
        String kind = (readTotalType == ReadTotalType.COST) ? OldUtilGraph.COST_DATA_LABEL : OldUtilGraph.USAGE_DATA_LABEL;
        return kind + LABEL_SEPARATOR + direction.name() + LABEL_SEPARATOR + meterId.hashCode() + LABEL_SEPARATOR + index;
    }

    /**
     * Demand labels hold only kind and direction.
     */
    private static String demandLabel(FlowDirection direction) {
        return OldUtilGraph.DEMAND_DATA_LABEL + LABEL_SEPARATOR + direction.name();
    }

    /**
     * As in addReadings, the adapter's view must be an OldCombinedChartView.
     */
    private static CombinedChart getChart(OldDateChartViewAdapter adapter) {
        return ((OldCombinedChartView) adapter.getChartView()).getChart();
    }

    /**
     * Sets an empty CombinedData on first use so callers never get null.
     */
    private static CombinedData getCombinedData(CombinedChart chart) {
        if (chart.getData() == null) {
            chart.setData(new CombinedData());
        }
        return chart.getData();
    }

    /**
     * Creates the bar part, and the combined data if needed, on first use.
     */
    private static BarData getBarData(CombinedChart chart) {
        CombinedData data = getCombinedData(chart);
        if (data.getBarData() == null) {
            data.setData(new BarData());
        }
        return data.getBarData();
    }

    /**
     * Creates the line part, and the combined data if needed, on first use.
     */
    private static LineData getLineData(CombinedChart chart) {
        CombinedData data = getCombinedData(chart);
        if (data.getLineData() == null) {
            data.setData(new LineData());
        }
        return data.getLineData();
    }

    /**
     * Passing false makes the label match case-sensitive; a missing part of the data is skipped.
     */
    private static <T extends DataSet<?>> void remove(ChartData<T> data, String label) {
        if (data != null) {
            // When no set matches, the lookup yields null and removeDataSet removes nothing.
            data.removeDataSet(data.getDataSetByLabel(label, false));
        }
    }

    // keeps the left axis flag in step with the data sets and drops the data once the last set is gone
    private static void refresh(OldDateChartViewAdapter adapter) {
        CombinedChart chart = getChart(adapter);
        CombinedData data = chart.getData();
        // The flag is recomputed from scratch on each call, so removing the last left-axis set
        // clears it.
        boolean leftAxisTaken = false;
        if (data != null) {
            // getDataSets covers bar, line and scatter sets alike.
            for (DataSet<?> dataSet : data.getDataSets()) {
                leftAxisTaken |= dataSet.getAxisDependency() == YAxis.AxisDependency.LEFT;
            }
            // With no sets left, chart.clear drops the CombinedData, so the chart shows its
            // no-data state and the next add builds fresh data.
            if (data.getDataSetCount() == 0) {
                chart.clear();
            } else {
                // notifyDataSetChanged recomputes the axis ranges from the changed data before the
                // redraw.
                chart.notifyDataSetChanged();
            }
        }
        // Set even when there is no data, so a chart with no data reports the left axis as free.
        adapter.setLeftAxisTaken(leftAxisTaken);
        chart.invalidate();
    }
}
