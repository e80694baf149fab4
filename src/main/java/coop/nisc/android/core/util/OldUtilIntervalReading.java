package coop.nisc.android.core.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.core.util.Pair;

import com.google.gson.Gson;

import coop.nisc.android.core.R;
import coop.nisc.android.core.graph.view.ViewType;
import coop.nisc.android.core.pojo.meter.Meter;
import coop.nisc.android.core.pojo.meter.MeterId;
import coop.nisc.android.core.pojo.reading.DataQualityCode;
import coop.nisc.android.core.pojo.reading.FlowDirection;
import coop.nisc.android.core.pojo.reading.Interval;
import coop.nisc.android.core.pojo.reading.OldIntervalDetail;
import coop.nisc.android.core.pojo.reading.OldIntervalReadingRequest;
import coop.nisc.android.core.pojo.reading.Read;
import coop.nisc.android.core.pojo.reading.ReadingMetrics;
import coop.nisc.android.core.pojo.reading.ReadingSummary;
import coop.nisc.android.core.pojo.reading.UnitsOfMeasure;
import coop.nisc.android.core.pojo.usage.RateTypeAndName;
import coop.nisc.android.core.pojo.usage.ReadTotalType;
import coop.nisc.android.core.pojo.usage.RevenueMonth;
import coop.nisc.android.core.preference.ProviderPreferenceKeys;
import coop.nisc.android.core.server.service.OldIntervalReadingProviderService;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This class contains static methods for manipulating interval data
 *
 */
public final class OldUtilIntervalReading {

    // CONSTANTS

    // interval readings with usage above this value will be truncated to an integer to save space
    private static final int CEILING = 100;

    // Revenue months with no data are returned from the server with this year as a placeholder
    private static final int UNBILLED_YEAR = 9999;

    /***
     * The millis value corresponding to the date the server uses to define the unbilled revenue period
     */
    public static final Long UNBILLED_YEAR_MILLIS = 253399640400000L;


    // PUBLIC API METHODS

    /**
     * The intent created by this method can be used to get interval readings from the server
     *
     * @param context the current context
     * @param request the request to send to the server
     * @return an Intent which will make an API call when sent
     */
    public static Intent getIntentForRequest(Context context, OldIntervalReadingRequest request) {
        Intent intent = new Intent(context, OldIntervalReadingProviderService.class);
        intent.setAction("coop.nisc.android.core.intent.action.ACTION_GET_INTERVAL_READINGS");
        intent.putExtra("coop.nisc.android.core.IntervalReadingRequest", request);
        return intent;
    }

    /**
     * Rounds the double to two decimal places.
     * @param value the value to round
     * @return the value, rounded to two decimal places
     */
    private static double roundDoubleToTwoDecimalPlaces(double value) {
        // The BigDecimal holds the exact binary value of the double, so HALF_UP works on that
        // value: 2.675 is stored just below 2.675 and becomes 2.67. NaN or an infinite value
        // throws NumberFormatException.
        BigDecimal decimal = new BigDecimal(value);
        BigDecimal rounded = decimal.setScale(2, RoundingMode.HALF_UP);

        return rounded.doubleValue();
    }

    /**
     * Formats the given reading magnitude as a string with a units type displayed after it. If the reading
     * exceeds the CEILING constant it will be truncated to an integer so the UI isn't cluttered with
     * ridiculous unneeded precision.
     * @param reading the magnitude of the reading
     * @param unitsOfMeasure the units the reading represents
     * @return the formatted reading string, e.g. 300 kWh or 0.23 CCF
     */
    public static String formatReading(double reading, UnitsOfMeasure unitsOfMeasure) {
        return formatReading(reading, true, unitsOfMeasure);
    }

    /**
     * Formats the given reading magnitude as a string with a units type displayed after it.
     * @param reading the magnitude of the reading
     * @param doRoundLargeValues if true and the reading is larger than the ceiling, truncate the reading
     *                           to an integer
     * @param unitsOfMeasure the units the reading represents
     * @return the formatted reading string, e.g. 300 kWh or 0.23 CCF
     */
    public static String formatReading(double reading, boolean doRoundLargeValues, UnitsOfMeasure unitsOfMeasure) {
        Object formattedReading;
        // The value is cut off, not rounded: 300.7 gives "300". Exactly 100 is not above CEILING
        // and gives "100.0". Large negative values are never above CEILING, so -300.7 keeps its
        // decimals.
        if (doRoundLargeValues && reading > CEILING) {
            formattedReading = String.valueOf((int) reading);
        } else {
            // Double.toString drops trailing zeros, so 1.5 prints as "1.5" and not "1.50".
            formattedReading = Double.valueOf(roundDoubleToTwoDecimalPlaces(reading));
        }
        String unitsResult = "";
        if (unitsOfMeasure != null) {
            unitsResult = " " + unitsOfMeasure.getShortLabel();
        }
        return formattedReading + unitsResult;
    }

    /**
     * Formats the given reading magnitude as a string with a units type displayed after it.
     * This format does NOT round the reading to a specified range, this should only be used
     * for formatting averages.
     * @param reading the magnitude of the reading
     * @param unitsOfMeasure the units the reading represents
     * @return the formatted reading string, e.g. 300.0 kWh or 0.23 CCF
     */
    public static String formatAvgReading(double reading, UnitsOfMeasure unitsOfMeasure) {
        // No rounding is done, so 300 prints as "300.0" and a value such as 0.1 + 0.2 prints all
        // of its digits.
        String units = "";
        if (unitsOfMeasure != null) {
            units = " " + unitsOfMeasure.getShortLabel();
        }
        return reading + units;
    }

    /**
     * Get the read with the highest total
     *
     * @param intervalReadings the list of interval readings to search in
     * @return the reading with the highest total, or null if there are no readings
     */
    public static Read getPeakRead(Map<Integer, Read> intervalReadings) {
        Read peakRead = null;
        if (!UtilCollection.isNullOrEmpty(intervalReadings)) {
            // Sorting first means that on equal totals the read with the earliest start wins,
            // because only a strictly greater total replaces it.
            for (Read read : sortByStartDate(intervalReadings.values())) {
                if (peakRead == null || read.getMetrics().getTotal() > peakRead.getMetrics().getTotal()) {
                    peakRead = read;
                }
            }
        }
        return peakRead;
    }

    /**
     * get the actual maximum reading value (no minimum, no absolute value) and
     * the maximum from the absolute values
     */
    public static Pair<Double, Double> getActualMaximumAndAbsoluteMaximum(Collection<Read> reads, ReadTotalType readTotalType) {
        // Both maxima start at 0. If every value is negative the first stays 0: totals -3 and -5
        // give (0.0, 5.0). Null reads or a null type give (0.0, 0.0).
        double maximumValue = 0;
        double maximumAbsValue = 0;
        if (reads != null && readTotalType != null) {
            for (Read read : reads) {
                ReadingMetrics metrics = read.getMetrics();
                // COST compares total price; every other type compares total usage.
                double value = ReadTotalType.COST == readTotalType ? metrics.getTotalPrice() : metrics.getTotal();
                maximumValue = Math.max(maximumValue, value);
                maximumAbsValue = Math.max(maximumAbsValue, Math.abs(value));
            }
        }
        return new Pair<>(maximumValue, maximumAbsValue);
    }

    /**
     * Get the read with the lowest total
     *
     * @param intervalReadings the list of interval readings to search in
     * @return the reading with the lowest total, or null if there are no readings
     */
    public static Read getMinRead(Map<Integer, Read> intervalReadings) {
        Read minRead = null;
        if (!UtilCollection.isNullOrEmpty(intervalReadings)) {
            // As in getPeakRead, the earliest-starting read wins a tie on the lowest total.
            for (Read read : sortByStartDate(intervalReadings.values())) {
                if (minRead == null || read.getMetrics().getTotal() < minRead.getMetrics().getTotal()) {
                    minRead = read;
                }
            }
        }
        return minRead;
    }

    /**
     * Gets the average usage of the reading values contained in the given map
     *
     * @param intervalReadings the list of interval readings to search in
     * @return the average usage of the readings in the given map, or 0 if the given map is empty
     */
    public static Double getAvgUsage(Map<Integer, Read> intervalReadings) {
        double cumulativeUsage = 0;   // the total  usage for the intervals
        int numReads = 0;

        // The map must not be null; an empty map returns 0.
        for (Map.Entry<Integer, Read> readEntry : intervalReadings.entrySet()) {
            numReads++;
            cumulativeUsage += readEntry.getValue().getMetrics().getTotal();
        }

        // The average is rounded to two places: totals 10, 5 and 5 give 6.67.
        return numReads != 0 ? (roundDoubleToTwoDecimalPlaces(cumulativeUsage / numReads)) : 0;
    }

    /**
     * Gets the sum of all usage values in the given map
     *
     * @param intervalReadings the list of interval readings to search in
     * @return the total usage of the readings in the given map, or 0 if the given map is empty
     */
    public static double getTotalUsage(Map<Integer, Read> intervalReadings) {
        double cumulativeUsage = 0;   // the total  usage for the intervals

        // The map must not be null; an empty map returns 0.
        for (Map.Entry<Integer, Read> readEntry : intervalReadings.entrySet()) {
            cumulativeUsage += readEntry.getValue().getMetrics().getTotal();
        }

        return cumulativeUsage;
    }

    /**
     * Gets the average cost usage of the reading values contained in the given map
     *
     * @param intervalReadings the reading values to find the average cost
     * @return the average cost of the simple readings usage
     */
    public static double getAvgCost(Map<Integer, Read> intervalReadings) {
        // Unlike getAvgUsage, the result is not rounded: a total cost of 10 over 3 reads gives
        // 3.333…
        return UtilCollection.isNullOrEmpty(intervalReadings) ? 0 : getTotalCost(intervalReadings) / intervalReadings.size();
    }

    /**
     * Gets the total cost of the reading values contained in the given map
     *
     * @param intervalReadings the reading values to find the cost
     * @return the total cost of the simple readings usage
     */
    public static double getTotalCost(Map<Integer, Read> intervalReadings) {
        double totalCost = 0;
        if (intervalReadings != null) {
            for (Map.Entry<Integer, Read> readEntry : intervalReadings.entrySet()) {
                totalCost += readEntry.getValue().getMetrics().getTotalPrice();
            }
        }
        return totalCost;
    }


    /**
     * Gets the reading with the highest cost.
     *
     * @param intervalReadings the reading values to find the cost
     * @return the reading with the highest cost, or null if there are no readings
     */
    public static Read getHighCost(Map<Integer, Read> intervalReadings) {
        Read highCostRead = null;
        if (!UtilCollection.isNullOrEmpty(intervalReadings)) {

            List<Read> sortedReads = sortByStartDate(intervalReadings.values());

            // The first sorted read is the starting value. Only a strictly higher price replaces
            // it, so on ties the earliest start wins; visiting the first read again does nothing.
            highCostRead = sortedReads.get(0);
            for (Iterator<Read> iterator = sortedReads.iterator(); iterator.hasNext(); ) {
                Read read = iterator.next();
                if (read.getMetrics().getTotalPrice() > highCostRead.getMetrics().getTotalPrice()) {
                    highCostRead = read;
                }
            }
        }
        return highCostRead;
    }

    /**
     * Gets the reading with the LOWEST cost.
     *
     * @param intervalReadings the reading values to find the cost
     * @return the reading with the lowest cost, or null if there are no readings
     */
    public static Read getLowCost(Map<Integer, Read> intervalReadings) {
        Read lowCostRead = null;
        if (!UtilCollection.isNullOrEmpty(intervalReadings)) {
            List<Read> sortedReads = sortByStartDate(intervalReadings.values());

            // As in getHighCost, the earliest-starting read wins ties on the lowest price.
            lowCostRead = sortedReads.get(0);
            for (Iterator<Read> iterator = sortedReads.iterator(); iterator.hasNext(); ) {
                Read read = iterator.next();
                if (read.getMetrics().getTotalPrice() < lowCostRead.getMetrics().getTotalPrice()) {
                    lowCostRead = read;
                }
            }
        }
        return lowCostRead;
    }

    /**
     * Generates a ordered list of {@link OldIntervalDetail OldIntervalDetails} ordered by date/time. When using TOU
     * then the appropriate incoming maps should be passed in, otherwise null.
     *
     * @param usageReads the usage read values
     * @param demandReads the demand read values
     * @return an ordered list of {@link OldIntervalDetail OldIntervalDetails}
     */
    public static List<OldIntervalDetail> orderedListFromMaps(Map<FlowDirection, Map<Integer, Read>> usageReads,
                                                              Map<FlowDirection, Map<Integer, Read>> demandReads){
        List<OldIntervalDetail> orderedList = new ArrayList<>();

        // use usage, if set, otherwise use demand
        if (!UtilCollection.isNullOrEmpty(usageReads)) {

            for (Map.Entry<FlowDirection, Map<Integer, Read>> flowDirEntry : usageReads.entrySet()) {

                // Usage drives the list; a demand read is paired only when it has the same flow
                // direction and the same integer key. Demand reads with no matching usage key are
                // dropped here.
                for (Map.Entry<Integer, Read> readEntry : flowDirEntry.getValue().entrySet()) {

                    Read demandRead = null;

                    if (!UtilCollection.isNullOrEmpty(demandReads)) {
                        Map<Integer, Read> intervalReadings = demandReads.get(flowDirEntry.getKey());
                        if (!UtilCollection.isNullOrEmpty(intervalReadings)) {
                            demandRead =  intervalReadings.get(readEntry.getKey());
                        }
                    }

                    Read usage = readEntry.getValue();
                    orderedList.add(new OldIntervalDetail(usage.getInterval().getStart(), usage, demandRead, null, flowDirEntry.getKey(),false));
                }
            }
            // Sorting by time, then by flow direction priority, keeps details with the same start
            // next to each other, which markFirstInTimeInterval relies on.
            Collections.sort(orderedList, new IntervalReadingComparator());
        } else if (!UtilCollection.isNullOrEmpty(demandReads)) {
            for (Map.Entry<FlowDirection, Map<Integer, Read>> flowDirEntry : demandReads.entrySet()) {
                for (Read demand : flowDirEntry.getValue().values()) {
                    orderedList.add(new OldIntervalDetail(demand.getInterval().getStart(), null, demand, null, flowDirEntry.getKey(),false));
                }
            }
            Collections.sort(orderedList, new IntervalReadingComparator());
        }
        return markFirstInTimeInterval(orderedList);
    }

    /**
     * Mark each OldIntervalDetail that is the first in a unique time interval (having the same start timestamp).
     * This assumes that identical time intervals in the list are adjacent to each other.
     */
    private static List<OldIntervalDetail> markFirstInTimeInterval(List<OldIntervalDetail> intervals) {
        if (!UtilCollection.isNullOrEmpty(intervals)) {
            // Starting at -1 marks the first element as long as its time is not itself -1.
            long previousTime = -1;
            for (OldIntervalDetail interval : intervals) {
                long currentTime = interval.getTime();
                if (currentTime != previousTime) {
                    // Flags are only ever set to true here, so the details must arrive with the
                    // flag false, as the constructor calls above pass it.
                    interval.setFirstInTimeInterval(true);
                    previousTime = currentTime;
                }
            }
        }
        return intervals;
    }

    /**
     * Returns true when the passed read is part of the unbilled timeframe, false otherwise.
     *
     * @param read the read object
     * @return true if the read is unbilled, false otherwise
     */
    public static boolean isUnbilled(Read read) {
        // Revenue months with no data come back with the placeholder year, so any year from 9999
        // up counts as unbilled.
        return (read.getRevenueMonth() != null && read.getRevenueMonth().getYear() >= UNBILLED_YEAR);
    }

    /**
     * Gets the constant unbilled revenue month object
     *
     * @return a revenue month object which represents the unbilled timeframe
     */
    public static RevenueMonth getUnbilledRevenueMonth() {
        Calendar calendar = UtilDate.getServerCalendarInstance(UNBILLED_YEAR_MILLIS);
        // The unbilled month is the end of the placeholder year, taken from UNBILLED_YEAR_MILLIS
        // in the server calendar.
        UtilDate.setCalendarToEndOfYear(calendar);

        return new RevenueMonth(calendar.getTimeInMillis(), UtilDate.getServerCalendarInstance());
    }

    public static Meter getStoredMeter(SharedPreferences sharedPreferences, List<Meter> meters){
        Meter storedMeter = null;
        String hash = sharedPreferences.getString(ProviderPreferenceKeys.SELECTED_USAGE_METER_HASH_STRING,null);
        if(hash!=null && !hash.isEmpty()){
            // The preference holds the decimal hashCode of a MeterId; a non-numeric value throws
            // NumberFormatException. If two meters share the hash, the first one in the list is
            // returned, and null is returned when none matches.
            int integerHash = Integer.valueOf(hash);
            for (Meter meter : meters) {
                if(meter.getMeterId().hashCode() == integerHash){
                    storedMeter = meter;
                    break;
                }
            }
        }

        return storedMeter;
    }

    public static Meter getMostRecentMeter(List<Meter> meters){
        Meter mostRecentMeter = null;
        for (Meter meter : meters) {
            // Only a strictly later last read replaces the current choice, so on ties the earlier
            // meter in the list is kept; an empty list returns null.
            if(mostRecentMeter == null || mostRecentMeter.getLastReadDT() < meter.getLastReadDT()){
                mostRecentMeter = meter;
            }
        }

        return mostRecentMeter;
    }

    // HELPER METHODS (including real helpers and methods that aren't part of the public API)

    public static int getCurrentBillingPeriodIndex(List<Read> billingPeriodReads) {
        if (UtilCollection.isNullOrEmpty(billingPeriodReads)) {
            return -1;
        }

        // The caller's list is sorted in place, so its order changes after this call.
        Collections.sort(billingPeriodReads, Read.CREATOR.getReadComparator(true));

        int index = -1;
        for (int i = 0; i < billingPeriodReads.size(); i++) {
            if (!isUnbilled(billingPeriodReads.get(i))) {
                // This is the first time period with a revenue month, so it is most recently
                index = i;
                break;
            }
        }

        return index;
    }

    public static int getPreviousBillingPeriodIndex(List<Read> billingPeriodReads) {
        if (UtilCollection.isNullOrEmpty(billingPeriodReads)) {
            return -1;
        }

        Collections.sort(billingPeriodReads, Read.CREATOR.getReadComparator(true));

        int index = -1;
        // The loop stops one short of the end so that i + 1 stays in range. If the only billed
        // read is the last one, for example three reads where just the third is billed, the result
        // is -1.
        for (int i = 0; i < billingPeriodReads.size() - 1; i++) {
            if (!isUnbilled(billingPeriodReads.get(i))) {
                // This is the first time period with a revenue month, so the next is previous to current
                index = i + 1;
                break;
            }
        }

        return index;
    }

    public static int getUnbilledPeriodIndex(List<Read> billingPeriodReads) {
        if (UtilCollection.isNullOrEmpty(billingPeriodReads)) {
            return -1;
        }

        Collections.sort(billingPeriodReads, Read.CREATOR.getReadComparator(true));

        int index = -1;
        for (int i = 0; i < billingPeriodReads.size(); i++) {
            if (isUnbilled(billingPeriodReads.get(i))) {
                // This is the first time period without a revenue month, so it is most recently
                index = i;
                break;
            }
        }

        return index;
    }

    public static long getStart(List<Read> billingPeriodReads) {
        if (UtilCollection.isNullOrEmpty(billingPeriodReads)) {
            // An empty list has no start, so it throws instead of returning a sentinel value.
            throw new IllegalArgumentException("[reads] cannot be null or empty");
        }

        // We don't know the order of the list, so let's find the actual oldest interval
        long oldestStart = billingPeriodReads.get(0).getInterval().getStart();

        for (Read read : billingPeriodReads) {
            if (read.getInterval().getStart() < oldestStart) {
                oldestStart = read.getInterval().getStart();
            }
        }

        return oldestStart;
    }

    public static long getEnd(List<Read> billingPeriodReads) {
        if (UtilCollection.isNullOrEmpty(billingPeriodReads)) {
            throw new IllegalArgumentException("[reads] cannot be null or empty");
        }

        // We don't know the order of the list, so let's find the actual newest interval
        long newestEnd = billingPeriodReads.get(0).getInterval().getEnd();

        for (Read read : billingPeriodReads) {
            if (read.getInterval().getEnd() > newestEnd) {
                newestEnd = read.getInterval().getEnd();
            }
        }

        return newestEnd;
    }

    /**
     * checks to see if a given reading is contained within the selected period
     * @param selectedViewType the selected view type
     * @param selectedStart the start of the selected period
     * @param selectedEnd the end of the selected period
     * @param readingToCheck the reading to check
     * @return true if the reading falls within the period (or is unbilled in the year view), false otherwise
     */
    public static boolean containedWithinRange(ViewType selectedViewType, Long selectedStart, Long selectedEnd, Read readingToCheck) {
        boolean isIncluded = true;

        if (selectedViewType == ViewType.Year) {
            if(readingToCheck.getRevenueMonth() != null){
                Calendar localUnbilledCalendar = UtilDate.getServerCalendarInstance();
                // The calendar is first moved to the revenue month so that its YEAR field can be
                // checked for the unbilled placeholder below.
                localUnbilledCalendar.setTimeInMillis(readingToCheck.getRevenueMonth().asTimestamp(localUnbilledCalendar));

                Long readingToCheckTimestamp = readingToCheck.getRevenueMonth().asTimestamp(localUnbilledCalendar);

                // Both bounds are inclusive. A revenue month in the placeholder year 9999 is kept
                // whatever the selected range. A null selectedStart or selectedEnd throws when
                // unboxed.
                isIncluded = (readingToCheckTimestamp >= selectedStart && readingToCheckTimestamp <= selectedEnd) ||
                        localUnbilledCalendar.get(Calendar.YEAR) == UNBILLED_YEAR;
            }else{
                // Year views need a revenue month; a read without one is excluded.
                isIncluded = false;
            }
        } else {
            if(readingToCheck.getInterval() != null){
                // Only the interval start is tested, so a read starting at selectedEnd is included
                // even if it ends later.
                isIncluded = readingToCheck.getInterval().getStart() >= selectedStart && readingToCheck.getInterval().getStart() <= selectedEnd;
            }else{
                isIncluded = false;
            }
        }

        return isIncluded;
    }

    /**
     * Makes the metrics of each read positive for forward flow and negative for reverse flow
     * @param readingSummary a summary containing the flow direction to apply
     */
    public static void normalizeFlowDirection(ReadingSummary readingSummary){
        ReadingMetrics metrics;
        for(Read read : readingSummary.getReads()){
            metrics = read.getMetrics();
            // Metrics are changed in place. Flow directions other than FORWARD and REVERSE, such
            // as NET or TOTAL, leave the values as they are.
            if(FlowDirection.FORWARD.equals(readingSummary.getFlowDirection())){
                metrics.setAverage(Math.abs(metrics.getAverage()));
                metrics.setTotal(Math.abs(metrics.getTotal()));
                metrics.setMaximum(Math.abs(metrics.getMaximum()));
                metrics.setMinimum(Math.abs(metrics.getMinimum()));
                metrics.setTotalPrice(Math.abs(metrics.getTotalPrice()));
            }else if(FlowDirection.REVERSE.equals(readingSummary.getFlowDirection())){
                metrics.setAverage(negativeValue(metrics.getAverage()));
                metrics.setTotal(negativeValue(metrics.getTotal()));
                metrics.setMaximum(negativeValue(metrics.getMaximum()));
                metrics.setMinimum(negativeValue(metrics.getMinimum()));
                metrics.setTotalPrice(negativeValue(metrics.getTotalPrice()));
            }
        }
    }

    /**
     * Converts an input number into a negative number
     * @param value the value to convert
     * @return a negative form of the input
     */
    private static double negativeValue(double value){
        // Zero is returned as is, because -1 * Math.abs(0.0) would yield -0.0, which prints as
        // "-0.0".
        if(value == 0){
            return value;
        }else{
            return -1*Math.abs(value);
        }
    }

    /**
     * Get all flow directions, and all reads for each flow direction, for the give meter
     */
    public static Map<FlowDirection, Map<Integer, Read>> getReadsForMeter(Map<FlowDirection, Map<MeterId, Map<Integer, Read>>> allReadings, MeterId meter) {
        Map<FlowDirection, Map<Integer, Read>> readsForMeter = new HashMap<>();
        if (!UtilCollection.isNullOrEmpty(allReadings) && meter != null) {
            for (Map.Entry<FlowDirection, Map<MeterId, Map<Integer, Read>>> entry : allReadings.entrySet()) {
                // The inner map is put by reference, so changes to the result also show in
                // allReadings.
                if (entry.getValue().containsKey(meter)) {
                    readsForMeter.put(entry.getKey(), entry.getValue().get(meter));
                }
            }
        }

        return readsForMeter;
    }

    /**
     * Get all flow directions, and all reads for each flow direction, for the give meter
     */
    public static Map<FlowDirection, Map<RateTypeAndName, Map<Integer, Read>>> getTouReadsForMeter(Map<FlowDirection,
            Map<MeterId, Map<RateTypeAndName, Map<Integer, Read>>>> allReadings, MeterId meter) {
        Map<FlowDirection, Map<RateTypeAndName, Map<Integer, Read>>> readsForMeter = new HashMap<>();
        if (!UtilCollection.isNullOrEmpty(allReadings) && meter != null) {
            for (Map.Entry<FlowDirection, Map<MeterId, Map<RateTypeAndName, Map<Integer, Read>>>> entry : allReadings.entrySet()) {
                if (entry.getValue().containsKey(meter)) {
                    readsForMeter.put(entry.getKey(), entry.getValue().get(meter));
                }
            }
        }

        return readsForMeter;
    }

    /**
     * Get rates for all readings for the give meter
     */
    public static Map<FlowDirection, Map<RateTypeAndName, Map<Integer, Read>>> getReadsForMeterWithRates(Map<FlowDirection,
            Map<MeterId, Map<RateTypeAndName, Map<Integer, Read>>>> allReadings, MeterId meter) {
        Map<FlowDirection, Map<RateTypeAndName, Map<Integer, Read>>> readsForMeter = new HashMap<>();
        if (!UtilCollection.isNullOrEmpty(allReadings) && meter != null) {
            for (Map.Entry<FlowDirection, Map<MeterId, Map<RateTypeAndName, Map<Integer, Read>>>> entry : allReadings.entrySet()) {
                if (entry.getValue().containsKey(meter)) {
                    readsForMeter.put(entry.getKey(), entry.getValue().get(meter));
                }
            }
        }

        return readsForMeter;
    }

    /**
     * Get a single collection of reads to display on the dashboard when
     * they can represent multiple types of directional flows
     */
    public static Map<MeterId, Map<Integer, Read>> getDashboardReads(Map<FlowDirection, Map<MeterId, Map<Integer, Read>>> allReads) {
        Map<MeterId, Map<Integer, Read>> dashboardReads = new HashMap<>();
        if(!UtilCollection.isNullOrEmpty(allReads)){
            // Precedence is NET, then FORWARD and REVERSE merged, then FORWARD, REVERSE and
            // finally TOTAL. Every branch except the merge returns the map held in allReads
            // itself.
            if (allReads.containsKey(FlowDirection.NET)) {
                dashboardReads = allReads.get(FlowDirection.NET);
            } else if (allReads.containsKey(FlowDirection.FORWARD) && allReads.containsKey(FlowDirection.REVERSE)) {
                dashboardReads = merge(allReads.get(FlowDirection.FORWARD), allReads.get(FlowDirection.REVERSE));
            } else if (allReads.containsKey(FlowDirection.FORWARD)) {
                dashboardReads = allReads.get(FlowDirection.FORWARD);
            } else if (allReads.containsKey(FlowDirection.REVERSE)) {
                dashboardReads = allReads.get(FlowDirection.REVERSE);
            } else if (allReads.containsKey(FlowDirection.TOTAL)) {
                dashboardReads = allReads.get(FlowDirection.TOTAL);
            }
        }

        return dashboardReads;
    }

    /**
     * Combines forward and reverse flow to a net, working on copies of the reads
     * @param forward the forward flow reads per meter
     * @param reverse the reverse flow reads per meter
     * @return the net reads per meter
     */
    private static Map<MeterId, Map<Integer, Read>> merge(Map<MeterId, Map<Integer, Read>> forward, Map<MeterId, Map<Integer, Read>> reverse) {

        Gson gson = new Gson();

        Map<MeterId, Map<Integer, Read>> net = new HashMap<>();

        for(Map.Entry<MeterId, Map<Integer, Read>> starterMapEntry : forward.entrySet()){
          Map<Integer, Read> starterReads = new HashMap<>();
          for(Map.Entry<Integer, Read> starterEntry : starterMapEntry.getValue().entrySet()){
              // Each read is copied through a JSON round trip so that summing totals below changes
              // only the copies and never the forward reads in the caller's maps.
              Read starterData = gson.fromJson(gson.toJson(starterEntry.getValue()), Read.class);
              starterReads.put(starterEntry.getKey(), starterData);
          }
          net.put(starterMapEntry.getKey(), starterReads);
        }

        for(Map.Entry<MeterId, Map<Integer, Read>> currentMapEntry : reverse.entrySet()){
            // Every meter in the reverse map must also appear in the forward map, or currentReads
            // is null and the lookup below throws.
            Map<Integer, Read> currentReads = net.get(currentMapEntry.getKey());
            for(Map.Entry<Integer, Read> currentEntry : currentMapEntry.getValue().entrySet()){
                Read currentData = gson.fromJson(gson.toJson(currentEntry.getValue()), Read.class);
                // An interval key found only in the reverse flow is added unchanged.
                if(!currentReads.containsKey(currentEntry.getKey())){
                    currentReads.put(currentEntry.getKey(), currentData);
                }else{
                    Read starterData = currentReads.get(currentEntry.getKey());
                    ReadingMetrics starterMetrics = starterData.getMetrics();
                    ReadingMetrics newMetrics = currentData.getMetrics();

                    // Only the total is combined; average, maximum, minimum and total price keep
                    // the forward read's values. If reverse totals are held as negatives, forward
                    // 12.0 and reverse -4.5 give a net total of 7.5.
                    double newTotal = starterMetrics.getTotal() + newMetrics.getTotal();
                    starterMetrics.setTotal(newTotal);
                }
            }
        }

        return net;
    }

    private static final class IntervalReadingComparator implements Comparator<OldIntervalDetail> {

        @Override
        public int compare(OldIntervalDetail lhs, OldIntervalDetail rhs) {
            long leftStart = lhs.getTime();
            long rightStart = rhs.getTime();
            if (leftStart < rightStart) {
                return -1;
            } else if (leftStart > rightStart) {
                return 1;
            } else {
                // Equal start times fall back to the flow direction's display priority, so several
                // directions at one time always appear in the same order. Every detail needs a
                // non-null flow direction.
                return lhs.getFlowDirection().getDisplayPriority().compareTo(rhs.getFlowDirection().getDisplayPriority());
            }
        }
    }

    private static List<Read> sortByStartDate(Collection<Read> reads) {
        // Sorting a copy leaves the caller's collection in its own order. Reads with a null
        // interval sort before all others.
        List<Read> sortedReads = new ArrayList<>(reads);
        Collections.sort(sortedReads, new Comparator<Read>() {
            @Override
            public int compare(Read lhs, Read rhs) {
                Interval leftInterval = lhs.getInterval();
                Interval rightInterval = rhs.getInterval();
                int result;
                if (leftInterval != null && rightInterval != null) {
                    long leftStart = leftInterval.getStart();
                    long rightStart = rightInterval.getStart();
                    if (leftStart < rightStart) {
                        result = -1;
                    } else if (leftStart > rightStart) {
                        result = 1;
                    } else {
                        result = 0;
                    }
                } else if (leftInterval == null && rightInterval == null) {
                    result = 0;
                } else if (leftInterval == null && rightInterval != null) {
                    result = -1;
                } else {
                    result = 1;
                }
                return result;
            }
        });

        return sortedReads;
    }

    /**
     * Returns the formatted usage for the passed in Read and add the date.
     */
    public static String getFormattedUsageValueAndDate(Read currentRead, UnitsOfMeasure unitsOfMeasure, ViewType viewType, Context context)
    {
        if (currentRead == null)
        {
            return context.getString(R.string.usage_text_no_data);
        }

        String usageValue = formatReading(currentRead.getMetrics().getTotal(), unitsOfMeasure );

        // KW values are shown without a date range.
        if ( UnitsOfMeasure.KW.equals(unitsOfMeasure) )
        {
            return usageValue;
        } else {
            return addFormattedDate(usageValue, currentRead, viewType, context);
        }
    }

    /**
     * Returns the formatted cost for the passed in Read and add the date.
     */
    public static String getFormattedCostValueAndDate(Read currentRead, ViewType viewType, Context context)
    {
        if (currentRead == null)
        {
            return context.getString(R.string.usage_text_no_data);
        }

        String costValue = UtilCurrency.formatCurrency(currentRead.getMetrics().getTotalPrice());
        return addFormattedDate(costValue, currentRead, viewType, context);
    }

    private static String addFormattedDate(String readValue, Read currentRead, ViewType viewType, Context context){
        if(isUnbilled(currentRead)){
            // An unbilled read shows the unbilled label instead of a date range.
            readValue = readValue + " " + context.getString(R.string.usage_summary_unbilled);
        }else{
            readValue += " (" + UtilDate.oldGetFormattedDateRange(context, viewType, OldUtilGraph.getIntervalStart(viewType, currentRead)) + ")";
        }
        return readValue;
    }

    /**
     * This method checks if the meter is net (forward and reverse)
     * @param meter the meter being checked
     * @param all the collection of reads
     * @return true if it is net, false otherwise
     */
    public static boolean isNetMeter(Meter meter, Map<FlowDirection, Map<MeterId, Map<Integer, Read>>> all){
        Set<FlowDirection> flowDirections = new HashSet<>();

        if(meter != null){
            if(meter.isNet()){
                return true;
            }else if(!UtilCollection.isNullOrEmpty(all)){

                Map<MeterId, Map<Integer, Read>> readsMap;
                for(Map.Entry<FlowDirection, Map<MeterId, Map<Integer, Read>>> readingsEntry : all.entrySet()){
                    readsMap = readingsEntry.getValue();
                    if(!UtilCollection.isNullOrEmpty(readsMap.get(meter.getMeterId()))){
                        flowDirections.add(readingsEntry.getKey());
                    }
                }
            }
        }
        // The meter counts as net when reads exist for two or more flow directions, or for NET
        // alone; a null meter gives false.
        return flowDirections.size() > 1 || flowDirections.contains(FlowDirection.NET);
    }

    /**
     * This method checks if the meter is net (forward and reverse)
     * @param meter the meter being checked
     * @param all the collection of reads
     * @return true if it is net, false otherwise
     */
    public static boolean isToUNetMeter(Meter meter, Map<FlowDirection, Map<MeterId, Map<RateTypeAndName, Map<Integer, Read>>>> all){
        Set<FlowDirection> flowDirections = new HashSet<>();

        if(meter != null){
            if(meter.isNet()){
                return true;
            }else if(!UtilCollection.isNullOrEmpty(all)){

                Map<MeterId, Map<RateTypeAndName, Map<Integer, Read>>> readsMap;
                for(Map.Entry<FlowDirection, Map<MeterId, Map<RateTypeAndName, Map<Integer, Read>>>> readingsEntry : all.entrySet()){
                    readsMap = readingsEntry.getValue();
                    if(!UtilCollection.isNullOrEmpty(readsMap.get(meter.getMeterId()))){
                        flowDirections.add(readingsEntry.getKey());
                    }
                }
            }
        }
        // The rule is the same as isNetMeter, applied to reads grouped by rate.
        return flowDirections.size() > 1 || flowDirections.contains(FlowDirection.NET);
    }

    /**
     * This method checks if any read value is estimated
     * @param currentRead The read to check
     * @return true if it is a estimated read, false otherwise
     */
    public static boolean isEstimatedRead(Read currentRead){
        if(currentRead != null && currentRead.getMetrics() != null && currentRead.getMetrics().getCodeCounts() != null){
            for(DataQualityCode code : currentRead.getMetrics().getCodeCounts().keySet()){
                switch(code){
                    case ESTIMATED_WITH_REFERENCE_DAY:
                    case ESTIMATED_WITH_LINEAR_INTERPOLATION:
                    case DERIVED:
                    case PROJECTED:
                    case NORMALIZED_FOR_WEATHER:
                    case OTHER:
                        // A code is counted only when its count is above zero; a code present with
                        // a count of 0 does not make the read estimated.
                        if(currentRead.getMetrics().getCodeCounts().get(code).compareTo(0L) > 0){
                            return true;
                        }
                        break;
                }
            }
        }

        return false;
    }

    /**
     * This method checks if any read value was manually edited
     * @param currentRead The read to check
     * @return true if it is a manually edited read, false otherwise
     */
    public static boolean isEditedRead(Read currentRead){
        // MANUALLY_EDITED counts only when its count is above zero.
        return currentRead != null && currentRead.getMetrics() != null && currentRead.getMetrics().getCodeCounts() != null &&
                currentRead.getMetrics().getCodeCounts().containsKey(DataQualityCode.MANUALLY_EDITED) &&
                currentRead.getMetrics().getCodeCounts().get(DataQualityCode.MANUALLY_EDITED).compareTo(0L) > 0;
    }

    /**
     * Only static methods are offered, so instances are not allowed.
     */
    private OldUtilIntervalReading() {}
}
