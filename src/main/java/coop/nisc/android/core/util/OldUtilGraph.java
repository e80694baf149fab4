package coop.nisc.android.core.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.squareup.otto.Bus;

import coop.nisc.android.core.R;
import coop.nisc.android.core.comparator.RateTypeAndNameComparator;
import coop.nisc.android.core.graph.GraphEntryData;
import coop.nisc.android.core.graph.adapter.OldDateChartViewAdapter;
import coop.nisc.android.core.graph.adapter.impl.OldMPChartsDateChartViewAdapter;
import coop.nisc.android.core.graph.view.OldViewType;
import coop.nisc.android.core.graph.view.ViewType;
import coop.nisc.android.core.listener.graph.OldUsageChartGestureListener;
import coop.nisc.android.core.listener.graph.OldUsageChartTouchListener;
import coop.nisc.android.core.log.impl.Logger;
import coop.nisc.android.core.pojo.meter.MeterId;
import coop.nisc.android.core.pojo.reading.FlowDirection;
import coop.nisc.android.core.pojo.reading.Interval;
import coop.nisc.android.core.pojo.reading.Read;
import coop.nisc.android.core.pojo.usage.RateTypeAndName;
import coop.nisc.android.core.pojo.usage.RateTypeNameAndColor;
import coop.nisc.android.core.pojo.weather.OldWeatherSummary;
import coop.nisc.android.core.pojo.weather.TemperatureSummary;
import coop.nisc.android.core.preference.ProviderPreferenceKeys;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public final class OldUtilGraph {

	// public
	
	public static final String USAGE_DATA_LABEL     = "usageData";
	public static final String DEMAND_DATA_LABEL    = "demandData";
	public static final String COST_DATA_LABEL      = "costData";
    public static final String ESTIMATED_DATA_LABEL = "estimatedData";
    public static final String WEATHER_DATA_LABEL   = "Avg Temperature";
	
    public static void attachChartListener(Context context, View graphParent, OldDateChartViewAdapter adapter, Bus bus) {
    	// The adapter must be an OldMPChartsDateChartViewAdapter; any other implementation throws
    	// ClassCastException here.
    	CombinedChart chart = ((OldMPChartsDateChartViewAdapter) adapter).getChartView().getChart();
	    chart.setOnTouchListener(OldUsageChartTouchListener.getInstance(chart));
    	OldUsageChartGestureListener listener = OldUsageChartGestureListener.getInstance(context, chart, bus);
	    chart.setOnChartGestureListener(listener);
        // the parent view shares the gesture listener so touches on it also reach the chart
        graphParent.setOnTouchListener(listener);
    }

	public static List<String> getXAxisLabelsForRange(List<Long> values, OldViewType viewType, String yearlyLabel) {
		DateFormat formatter = getDateFormat(viewType);
		List<String> labels  = new ArrayList<>();

		for (Long date: values) {
			// Any value at or past the unbilled marker gets the yearly label instead of a date.
			// This covers the extra point added by getXAxisValuesForRange.
			if (OldUtilIntervalReading.UNBILLED_YEAR_MILLIS <= date) {
				labels.add(yearlyLabel);
            } else {
            	// DateFormat.format accepts a Number and treats it as epoch milliseconds.
            	labels.add(formatter.format(date));
            }
        }
		return labels;
	}

	public static List<Long> getXAxisValuesForRange(long startDate, long endDate, OldViewType viewType) {
		int iteratorValue      = getIteratorStep(viewType.getViewType());
		Calendar currentCal = UtilDate.getServerCalendarInstance(startDate);
		Calendar endCal     = UtilDate.getServerCalendarInstance(endDate);
		List<Long> values   = new ArrayList<>();

		// The do-while always adds the start value, even when startDate is not before endDate.
		do {
			values.add(currentCal.getTime().getTime());
			currentCal.add(iteratorValue, 1);
		} while (currentCal.before(endCal));

		// Only the current year's year view gets the unbilled point, so past years end at their
		// last month.
		if (isViewingCurrentUsageYear(startDate, viewType.getViewType())) {
			// extra x value for the unbilled data point of the current year
			values.add(OldUtilIntervalReading.UNBILLED_YEAR_MILLIS);
		}

		return values;
	}
	
	public static Long getIntervalStart(ViewType viewType, Read interval) {
        // The year view places a read by its revenue month rather than by its interval start.
        return (ViewType.Year.equals(viewType))
        		? interval.getRevenueMonth().asTimestamp(UtilDate.getServerCalendarInstance())
        		: interval.getInterval().getStart();
    }

    /******************************************************************************/
    /***************************** GRAPH BUILDING *********************************/
    /******************************************************************************/

    public static List<BarEntry> buildReadingPoints(Map<RateTypeAndName, Map<Integer, Read>> readings,
                                                         OldViewType viewType, long startTime, boolean usePrice,
                                                         int numberOfXAxisLabels) {

        List<BarEntry> points = new ArrayList<>();

        Calendar calendar = UtilDate.getServerCalendarInstance(startTime);
        ViewType currentViewType = viewType.getViewType();
        int rangeMax = viewType.getViewRangeMax();
        int iteratorValue = getIteratorStep(currentViewType);

        int readingSize = getBiggestReadingSize(readings);

        if (readingSize > rangeMax) {
            Logger.e(OldUtilGraph.class,"readings size " + readingSize + " was greater than range max " + rangeMax);
        }

        // At most rangeMax positions are drawn. Larger readings are logged above and the surplus
        // is dropped.
        int range = Math.min(readingSize, rangeMax);

        if(ViewType.Year.equals(currentViewType)) {
        	// The year view fills numberOfXAxisLabels months instead of the clamped range, and it
        	// uses the month key itself as the bar x value.
        	Map<Integer, ArrayList<Read>> monthlyMap = groupReadingsByXValue(fillInMissingReadings(readings, startTime, currentViewType, numberOfXAxisLabels));

            for (Map.Entry<Integer, ArrayList<Read>> entry : monthlyMap.entrySet()) {
            	Integer key = entry.getKey();
            	ArrayList<Read> currentReads = entry.getValue();

            	if(currentReads != null) {
            		if(usePrice) {
    					// With price, each bar is a single value taken from the first read's total
    					// price, not a stack of all reads.
    					points.add(new BarEntry(key, (float) currentReads.get(0).getMetrics().getTotalPrice(), getReadsData(currentReads)));
                    }
                    else {
        				// There is one stacked segment per read, in the order the reads were
        				// grouped.
        				points.add(new BarEntry(key, getReadsValuesArray(currentReads), getReadsData(currentReads)));
        			}
    			}
            }
        }
        else {
            Map<Integer, ArrayList<Read>> readingMap = groupReadingsByXValue(fillInMissingReadings(readings, startTime, currentViewType, range));
            int iteration = 0;
            int xAxis = 0;
            // iteration counts only steps that found reads, while xAxis counts every calendar
            // step. The bar x value is therefore a position index from 0, not the date key.
            while (iteration < range) {
                int xValue = buildReadingKey(calendar, currentViewType);

                ArrayList<Read> currentReads = readingMap.get(xValue);

                if (currentReads == null) {
                    calendar.add(iteratorValue, 1);
                }
                else {
                	if(usePrice) {
                	    points.add(new BarEntry(xAxis, (float) currentReads.get(0).getMetrics().getTotalPrice(), getReadsData(currentReads)));
                	} else {
                		points.add(new BarEntry(xAxis, getReadsValuesArray(currentReads), getReadsData(currentReads)));
                	}
                	calendar.add(iteratorValue, 1);
                	iteration++;
                }
                xAxis++;
            }
        }

        return points;
    }

    public static List<Entry> buildWeatherPoints(OldWeatherSummary weatherSummary) {

        List<Entry> points = new ArrayList<>();
        int index = 0;
        // loop through all the temperature summaries from the weather model
        for(Map.Entry<Long, TemperatureSummary> summary : weatherSummary.getTemperatureSummaries().entrySet()) {

        	TemperatureSummary currentSummary = summary.getValue();

            // Every point ends up in Fahrenheit, which matches the F suffix added by
            // getFormattedWeatherValue.
            float temperature = weatherSummary.isCelsius()? (float) OldUtilWeather.convertToFahrenheit(currentSummary.getAvgRead().getTemperature().doubleValue()) : (float) currentSummary.getAvgRead().getTemperature().doubleValue();

            Long time = currentSummary.getDateTime();
            // The interval starts and ends at the same instant, marking a single point in time.
            Interval interval = new Interval(time, time);

            // determine the x value for graphing based on viewType
            float xValue = index;
            // In day view, x is minutes since the summary start time. In other views, x is the
            // position in the summaries map's iteration order.
            if(weatherSummary.getViewType().getViewType() == ViewType.Day) {
                xValue = UtilDate.toMinutes(currentSummary.getDateTime() - weatherSummary.getStartTime());
            }
            points.add(new Entry(xValue, temperature, new GraphEntryData(interval)));
            index++;
        }

        return points;
    }

    // returns the biggest reading size for the lines on the graph
    private static int getBiggestReadingSize(Map<RateTypeAndName, Map<Integer, Read>> readings) {

        // A null map counts as size 0, which makes the drawn range 0.
        if(readings == null) {
            return 0;
        }

        int biggestSize = 0;

        for(Map.Entry<RateTypeAndName, Map<Integer, Read>> entry : readings.entrySet())
        {
            int size = entry.getValue().values().size();
            if(size > biggestSize)  {
                biggestSize = size;
            }
        }

        return biggestSize;
    }

    // groups all readings regardless of rate type and name by their x values
    public static Map<Integer, ArrayList<Read>> groupReadingsByXValue(Map<RateTypeAndName, Map<Integer, Read>> readings) {

        // A null map gives an empty, mutable result rather than null.
        if(readings == null) {
            return new HashMap<>();
        }

        Map<Integer, ArrayList<Read>> groupedReadings = new HashMap<>();

        for(Map.Entry<RateTypeAndName, Map<Integer, Read>> readingEntry : readings.entrySet())
        {

            for (Map.Entry<Integer, Read> readsEntry : readingEntry.getValue().entrySet())
            {
            	// Reads from every series that share an x value go into one list, in the series'
            	// iteration order.
            	Integer xValue         = readsEntry.getKey();
            	ArrayList<Read> reads  = groupedReadings.get(xValue);
                reads               = (reads != null)? reads : new ArrayList<>();
                reads.add(readsEntry.getValue());
                groupedReadings.put(xValue, reads);
            }
        }

        return groupedReadings;
    }

    // fills out the data set with empty reads where there is no data for a graph point
    public static  Map<RateTypeAndName, Map<Integer, Read>> fillInMissingReadings(Map<RateTypeAndName, Map<Integer, Read>> originalReadings,
            long startTime, ViewType viewType, int range) {

        // A null view type gives an empty result, since no keys could be built without it.
        if(originalReadings == null || viewType == null) {
            return new HashMap<>();
        }

        int iteratorValue = getIteratorStep(viewType);

        Map<RateTypeAndName, Map<Integer, Read>> result = new HashMap<>();

        // loop through the passed in readings
        for(Map.Entry<RateTypeAndName, Map<Integer, Read>> entry : originalReadings.entrySet())
        {
            // set calendar to the startTime
            Calendar calendar = UtilDate.getServerCalendarInstance(startTime);

            Map<Integer, Read> readingMap = new HashMap<>();

            // Every series gets exactly range keys, stepped from startTime the same way
            // buildReadingPoints steps its calendar. This keeps the keys aligned across series.
            for(int iteration = 0; iteration < range; iteration++) {

                // use the date to generate a key for the reading
                int key = buildReadingKey(calendar, viewType);

                // a thirteenth month in the year view would reuse an existing month key,
                // so it gets its own key instead
                if(iteration == 12 && viewType.equals(ViewType.Year))
                {
                    key = 12;
                }

                Read currentReadings = entry.getValue().get(key);

                // a read exists for this x position
                if(currentReadings != null) {
                    readingMap.put(key, currentReadings);
                }
                else {
                    // add an empty read to fill the gap where there is no data
                    Read newRead = new Read();
                    readingMap.put(key, newRead);
                }

                calendar.add(iteratorValue, 1);
            }
            // now we have the correctly aligned x values with the correct hashmaps for reads
            result.put(entry.getKey(), readingMap);
        }

        // sort the reads by name
        Map<RateTypeAndName, Map<Integer, Read>> sortedReads = new TreeMap<>(new RateTypeAndNameComparator());
        sortedReads.putAll(result);

        return sortedReads;
    }

    /******************************************************************************/
    /*************************** DATA MANIPULATION ********************************/
    /******************************************************************************/

    public static int[] getTouRateColors(Map<RateTypeAndName, Map<FlowDirection, Map<String, RateTypeNameAndColor>>> rateTypeNameAndColorMap,
            Map<RateTypeAndName, Map<Integer, Read>> usageReads, FlowDirection flowDirection, Context context, SharedPreferences sharedPrefs) {

        if (usageReads == null || rateTypeNameAndColorMap == null || flowDirection == null) {
            return new int[0];
        }

        // since there may be fewer reads than actual tou rate types, we should get an arrays of colors the same length of the reads
        int numberOfTouRates = Math.min(rateTypeNameAndColorMap.size(), usageReads.size());

        int arrayPosition = 0;

        // get the default values that are defined in the resources
        int[] defaultColorsArray = context.getResources().getIntArray(R.array.usage_default_colors);

        // get whatever color index we were at last time we set colors
        int colorArrayIndex = sharedPrefs.getInt(ProviderPreferenceKeys.USAGE_DEFAULT_COLOR_INDEX, 0);

        // create an array of colors
        int[] reversedColorArray = new int[numberOfTouRates];

        // iterate over the map of rate types and their colors
        for(Map.Entry<RateTypeAndName, Map<FlowDirection, Map<String, RateTypeNameAndColor>>> entry : rateTypeNameAndColorMap.entrySet()) {

            // get the rate type name/color map for the flow direction
            Map<String, RateTypeNameAndColor> colorMap = entry.getValue().get(flowDirection);

            // if there is a color and there is a read then assign the color
            if(colorMap != null && usageReads.get(entry.getKey()) != null) {

                // get the color value from the data - there will only be one
                String color = colorMap.entrySet().iterator().next().getValue().getColor();

                //check if the color is set in the data for the type and use it if it is otherwise define our own value
                if(color != null && !color.isEmpty()) {
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // parse.
                    reversedColorArray[arrayPosition] = Color.parseColor(color);
                }
                else {
                    // if we are at the point where we are outside the bounds of the array start over
                    if(colorArrayIndex >= defaultColorsArray.length) {
                        colorArrayIndex = 0;
                    }
                    reversedColorArray[arrayPosition] = defaultColorsArray[colorArrayIndex];

                    // increment the color array index
                    colorArrayIndex++;
                }

                arrayPosition++;
            }
        }

        // save the color array index
        sharedPrefs.edit().putInt(ProviderPreferenceKeys.USAGE_DEFAULT_COLOR_INDEX, colorArrayIndex).apply();

        return reversedColorArray;
    }

    /**
     * Get the tou rate names for the data set
     * @param rateTypeNamesAndColorsMap the rate type name/color map
     * @param usageReads the usage reads
     * @param flowDirection the flow direction
     * @param isMultipleDirectionGraph whether the flow direction is appended to each name
     * @return the array of tou names
     */
    public static String[] getTouRateNames(Map<RateTypeAndName, Map<FlowDirection,
            Map<String, RateTypeNameAndColor>>> rateTypeNamesAndColorsMap, Map<RateTypeAndName,
            Map<Integer, Read>> usageReads, FlowDirection flowDirection, boolean isMultipleDirectionGraph) {

        if (usageReads == null || rateTypeNamesAndColorsMap == null || flowDirection == null) {
            return new String[0];
        }

        // create an array the size of the number of tou rates that have reads
        String[] reversedTouArrayCopy = new String[Math.min(rateTypeNamesAndColorsMap.size(), usageReads.size())];
        int touArrayIndex = 0;
        // iterate over the rate types
        for(RateTypeAndName rateTypeAndName : rateTypeNamesAndColorsMap.keySet()) {
            if(usageReads.get(rateTypeAndName) != null) {
                // copy the display label into the array
                reversedTouArrayCopy[touArrayIndex] = rateTypeAndName.getDisplayLabel();
                // Multi-direction graphs repeat rate names once per direction, and the suffix
                // tells them apart.
                if(isMultipleDirectionGraph)
                {
                    reversedTouArrayCopy[touArrayIndex] +=  " - " + flowDirection.getDisplayValue();
                }
                // increment the index
                touArrayIndex++;
            }
        }

        return reversedTouArrayCopy;
    }

    public static float[] getReadsValuesArray(ArrayList<Read> currentReads) {
        float[] values = new float[currentReads.size()];
        int index = 0;
        for(Read read : currentReads) {
            values[index] = (float) read.getMetrics().getTotal();
            index++;
        }
        return values;
    }

    public static ArrayList<GraphEntryData> getReadsData(ArrayList<Read> currentReads) {
        ArrayList<GraphEntryData> values = new ArrayList<>();
        for(Read read : currentReads) {
            values.add(new GraphEntryData(read.getInterval(), read.getMetrics().isEstimated(), read.getMetrics().isEdited()));
        }
        return values;
    }

    // retrieves the earliest start time from all the reads
    public static long getEarliestStartTime(Map<RateTypeAndName, Map<Integer, Read>> reads) {

        if(reads == null) {
            return 0;
        }

        // With no reads the current time is returned, while a null map returns 0.
        long start = System.currentTimeMillis();

        // loop through the passed in readings
        for (Map.Entry<RateTypeAndName, Map<Integer, Read>> entry : reads.entrySet()) {

            // loop through the reads for each
            for (Read read : entry.getValue().values()) {
                // grab the read time
                long readStart = read.getInterval().getStart();

                // if it is earlier than start, assign it that value
                if (readStart < start) {
                    start = readStart;
                }
            }
        }

        return start;
    }

    public static Map<FlowDirection, Map<MeterId, Map<RateTypeAndName, Map<Integer, Read>>>> addNoTypeToNormalUsage(Map<FlowDirection, Map<MeterId, Map<Integer, Read>>> normalReadings)
    {
        if(normalReadings == null) {
            return new HashMap<>();
        }

        Map<FlowDirection, Map<MeterId, Map<RateTypeAndName, Map<Integer, Read>>>> transformed = new HashMap<>();

        // iterate over the readings of each flow direction
        for(Map.Entry<FlowDirection, Map<MeterId, Map<Integer, Read>>> readings : normalReadings.entrySet()) {

            for(Map.Entry<MeterId, Map<Integer, Read>> entry : readings.getValue().entrySet()) {
                // put the read into an empty string /null string key
                Map<RateTypeAndName, Map<Integer, Read>> typeMap = Collections.singletonMap(new RateTypeAndName("", null), entry.getValue());

                // put this reading into a map and store under the meter id and flow direction
                Map<MeterId, Map<RateTypeAndName, Map<Integer, Read>>> meterIdMap = transformed.computeIfAbsent(readings.getKey(), key -> new HashMap<>());

                meterIdMap.put(entry.getKey(), typeMap);
            }
        }

        return transformed;
    }

    /**
     * Returns a new array and leaves the input unchanged. A null array throws
     * NullPointerException.
     */
    public static int[] reverseColorsArray(int[] colors) {
        int[] reversedColorArray = new int[colors.length];
        for (int i = 0; i < colors.length; i++) {
            reversedColorArray[(colors.length - i - 1)] = colors[i];
        }
        return reversedColorArray;
    }

    /**
     * Returns a new array and leaves the input unchanged. A null array throws
     * NullPointerException.
     */
    public static String[] reverseLabelsArray(String[] labels) {
        String[] reversedTouArrayCopy = new String[labels.length];
        for (int i = 0; i < labels.length; i++) {
            reversedTouArrayCopy[(labels.length - i - 1)] = labels[i];
        }
        return reversedTouArrayCopy;
    }

    /******************************************************************************/
    /****************************** ID GENERATION *********************************/
    /******************************************************************************/

    public static int getIteratorStep(ViewType viewType) {
        int iteratorValue = Calendar.DATE;
        // A day view steps by hours, a year view by months, and week, month and any other view
        // step by days.
        switch(viewType) {
            case Day  : iteratorValue = Calendar.HOUR_OF_DAY;
                break;
            case Year : iteratorValue = Calendar.MONTH;
                break;
            case Week :
            default:
                iteratorValue = Calendar.DATE;
                break;
        }
        return iteratorValue;
    }

    public static int buildReadingKey(Calendar calendar, ViewType viewType) {
        // A view type not matched below keeps -1 as its key.
        int keyValue = -1;
        if (viewType == ViewType.Month || viewType == ViewType.Week) {
            // Calendar.MONTH is zero-based, so year Y, month index 2 and day 15 give Y * 10000 +
            // 200 + 15, which is Y * 10000 + 215.
            int yearMonthKey = (calendar.get(Calendar.YEAR)  * 10000) + (calendar.get(Calendar.MONTH) * 100);
            keyValue = (yearMonthKey + calendar.get(Calendar.DAY_OF_MONTH));
        } else if (viewType == ViewType.Year) {
            // Year view keys are month indexes 0 to 11 only, so a range longer than twelve months
            // repeats keys.
            keyValue = calendar.get(Calendar.MONTH);
        } else if (viewType == ViewType.Day) {
        	keyValue = UtilDate.hoursToSeconds(calendar.get(Calendar.HOUR_OF_DAY));
        }
        return keyValue;
    }

    /******************************************************************************/
    /**************************** LABEL GENERATION ********************************/
    /******************************************************************************/

    private static final String DAY_X_AXIS_LABEL_FORMAT_STRING   = "ha";
    private static final String WEEK_X_AXIS_LABEL_FORMAT_STRING  = "EEE (d)";
    private static final String MONTH_X_AXIS_LABEL_FORMAT_STRING = "MMM d";
    private static final String YEAR_X_AXIS_LABEL_FORMAT_STRING  = "MMM";

    /**
     * A new formatter is created on each call because SimpleDateFormat instances are not safe to
     * share between threads. View types other than Day, Week, Month and Year throw
     * IllegalArgumentException.
     */
    public static SimpleDateFormat getDateFormat(OldViewType viewType) {
        SimpleDateFormat formatter;
        switch(viewType.getViewType()) {
            case Day:
                formatter = new SimpleDateFormat(DAY_X_AXIS_LABEL_FORMAT_STRING, Locale.getDefault());
                break;
            case Week:
                formatter = new SimpleDateFormat(WEEK_X_AXIS_LABEL_FORMAT_STRING, Locale.getDefault());
                break;
            case Month:
                formatter = new SimpleDateFormat(MONTH_X_AXIS_LABEL_FORMAT_STRING, Locale.getDefault());
                break;
            default:
                if (viewType.getViewType() == ViewType.Year) {
                    formatter = new SimpleDateFormat(YEAR_X_AXIS_LABEL_FORMAT_STRING, Locale.getDefault());
                } else {
                    throw new IllegalArgumentException("Unsupported ViewType argument provided.");
                }
                break;
        }
        // Labels use the server time zone so they match the calendars that built the keys.
        formatter.setTimeZone(UtilDate.getServerTimeZone());
        return formatter;
    }

    /******************************************************************************/
    /******************************** WEATHER *************************************/
    /******************************************************************************/

    private static final String FAHRENHEIT               = "F";
    private static final String DEGREE                   = "\u00B0";

    public static String getFormattedWeatherValue(float averageTemperature) {
        // The value is rounded to whole degrees and formatted with the default locale.
        return String.format(Locale.getDefault(), "%.0f%s%s", averageTemperature, DEGREE, FAHRENHEIT);
    }

    /******************************************************************************/
    /***************************** GRAPH HELPERS **********************************/
    /******************************************************************************/

    private static final String KWH = "kWh";
    private static final String KW  = "kW";

    public static Comparator<Entry> getEntryComparator(final boolean sortAscending) {
        return new Comparator<Entry>() {
            @Override
            public int compare(Entry left, Entry right) {
                if (sortAscending) {
                    return Float.compare(left.getX(), right.getX());
                }
                return Float.compare(right.getX(), left.getX());
            }
        };
    }

    public static boolean hasNegativeValue(List<Entry> list) {
        for (Entry entry : list) {
            if (entry.getY() < 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * A numAgIds of 1 forces the forward color whatever the direction. This returns resolved color
     * values, whereas getDemandColor returns color resource ids.
     */
    public static int[] getUsageColor(FlowDirection flowDirection, int numAgIds, Context context) {
        if((flowDirection == FlowDirection.FORWARD || numAgIds == 1)){
            return new int[] { context.getResources().getColor(R.color.usage_forward_color) };
        } else if (flowDirection == FlowDirection.REVERSE) {
            return new int[] { context.getResources().getColor(R.color.usage_reverse_color) };
        } else if (flowDirection == FlowDirection.NET) {
            return new int[] { context.getResources().getColor(R.color.usage_net_color) };
        }
        return new int[] { context.getResources().getColor(R.color.red) };
    }

    /**
     * Returns a resource id that the caller still has to resolve to a color.
     */
    public static int getDemandColor(FlowDirection flowDirection) {
        if (flowDirection == FlowDirection.FORWARD) {
            return R.color.demand_forward_color;
        } else if (flowDirection == FlowDirection.REVERSE) {
            return R.color.demand_reverse_color;
        } else if (flowDirection == FlowDirection.NET) {
            return R.color.demand_net_color;
        }
        return R.color.gray_blue;
    }

    public static LinkedHashMap<FlowDirection, Map<MeterId, Map<RateTypeAndName, Map<Integer, Read>>>> orderForGraph(Map<FlowDirection,
            Map<MeterId, Map<RateTypeAndName, Map<Integer, Read>>>> usageReads) {
        // LinkedHashMap keeps insertion order, so directions appear in enum declaration order with
        // NET moved to the end. A null or empty input gives an empty map.
        LinkedHashMap<FlowDirection, Map<MeterId, Map<RateTypeAndName, Map<Integer, Read>>>> orderedStackData = new LinkedHashMap<>();
        if (!UtilCollection.isNullOrEmpty(usageReads)) {
            // Here we insert values into the map for correct ordering in the graph.
            // The reference FlowDirections enum defines all possible values for flow direction and their specific positioning in the graph
            for (FlowDirection flowDirection : FlowDirection.values()) {
                if (flowDirection == FlowDirection.NET) {
                    continue;
                }
                if (usageReads.containsKey(flowDirection)) {
                    orderedStackData.put(flowDirection, usageReads.get(flowDirection));
                }
            }
            // net always goes last
            if (usageReads.containsKey(FlowDirection.NET)) {
                orderedStackData.put(FlowDirection.NET, usageReads.get(FlowDirection.NET));
            }
        }
        return orderedStackData;
    }

    public static boolean isViewingCurrentUsageYear(long startTime, ViewType viewType) {
        Calendar yearCal = UtilDate.getServerCalendarInstance();
        UtilDate.setCalendarToStartOfYear(yearCal);
        // True only for a year view that starts at or after the start of the current year in
        // server time.
        return startTime >= yearCal.getTimeInMillis() && ViewType.Year.equals(viewType);
    }

    /**
     * Returns true if the axis minimum should be set when drawing the graph, false otherwise
     * @param flowDirection consumption, generation, or net
     * @param readings all reads that will be drawn for the graph
     * @return true if the axis minimum should be set
     */
    public static boolean shouldSetAxisMin(FlowDirection flowDirection, Collection<Read> readings) {

        // if the graph portrays only gen information
        if (flowDirection == FlowDirection.REVERSE) {
            return false;
        }

        // An empty collection keeps the minimum set, while any negative total lets the axis go
        // below zero.
        for (Read r : readings) {
            if (r.getMetrics().getTotal() < 0) {
                return false;
            }
        }

        return true;
    }
}
