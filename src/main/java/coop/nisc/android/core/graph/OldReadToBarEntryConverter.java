/*
 * Turns reads, keyed by rate type and then by an integer, into 24 day-view bar entries, one slot
 * at a time, starting from the earliest start time. Slots that have readings become stacked bars
 * with their reads attached; empty slots become zero bars. Bar width comes from the shortest
 * interval among all reads, scaled by BAR_WIDTH_MULTIPLIER, so bars leave a gap between
 * neighbours.
 */
package coop.nisc.android.core.graph;

import com.github.mikephil.charting.data.BarEntry;

import coop.nisc.android.core.graph.view.ViewType;
import coop.nisc.android.core.pojo.reading.Interval;
import coop.nisc.android.core.pojo.reading.Read;
import coop.nisc.android.core.pojo.reading.ReadingMetrics;
import coop.nisc.android.core.pojo.usage.RateTypeAndName;
import coop.nisc.android.core.util.OldUtilGraph;
import coop.nisc.android.core.util.UtilDate;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public abstract class OldReadToBarEntryConverter {
    public static final float BAR_WIDTH_MULTIPLIER = 0.8f;

    public abstract float getY(ReadingMetrics data);

    public BarEntries convert(Map<RateTypeAndName, Map<Integer, Read>> reads) {
        // With null input the result is an empty list with width 0 and interval length 0, and
        // nothing else is computed.
        if (reads == null) {
            return new BarEntries(new ArrayList<BarEntry>(), 0.0f, 0);
        }
        List<BarEntry> entries = new ArrayList<>();

        long earliestStartTime = OldUtilGraph.getEarliestStartTime(reads);
        // The view type is fixed to Day and the slot count to 24, whatever reads are passed in.
        final ViewType viewType = ViewType.Day;
        final int step = OldUtilGraph.getIteratorStep(viewType);
        final int numReads = 24;
        // This calendar starts at the earliest read and moves forward by step once per slot; it
        // supplies the key for each slot's lookup.
        Calendar dateRange = UtilDate.getServerCalendarInstance(earliestStartTime);

        // Gaps are filled in first, and only then are the reads grouped by their x key, so the
        // grouping sees every slot that was filled.
        Map<Integer, ArrayList<Read>> readingMap = OldUtilGraph.groupReadingsByXValue(
                OldUtilGraph.fillInMissingReadings(reads, earliestStartTime, viewType, numReads));

        for (int i = 0; i < numReads; i++) {
            ArrayList<Read> xVals = readingMap.get(OldUtilGraph.buildReadingKey(dateRange, viewType));
            if (xVals != null) {
                float[] readings = OldUtilGraph.getReadsValuesArray(xVals);
                Object[] xData = OldUtilGraph.getReadsData(xVals).toArray();
                // The x value is the slot index passed through UtilDate.hoursToMinutes. The y
                // values form a stacked array, and the matching read data travel with the entry.
                entries.add(new BarEntry(UtilDate.hoursToMinutes(i), readings, xData));
            } else {
                // An empty slot still gets a zero-height entry, so the list always has exactly 24
                // entries.
                entries.add(new BarEntry(UtilDate.hoursToMinutes(i), 0.0f));
            }
            dateRange.add(step, 1);
        }
        long intervalLength = getSmallestIntervalLength(reads);
        // Width is the interval length converted by UtilDate.toMinutes and then multiplied by 0.8;
        // a converted length of 15 gives a width of 12.
        float barWidth = UtilDate.toMinutes(intervalLength) * BAR_WIDTH_MULTIPLIER;

        return new BarEntries(entries, barWidth, intervalLength);
    }
    
    // Find the smallest interval length in reads.
    private static long getSmallestIntervalLength(Map<RateTypeAndName, Map<Integer, Read>> reads) {
        // Zero means "not set yet". The first read sets the value and each shorter one replaces
        // it. With no reads the result stays 0.
        long intervalLength = 0;
        
        for (Map.Entry<RateTypeAndName, Map<Integer, Read>> reading: reads.entrySet()) {
            for (Read read : reading.getValue().values()) {
                Interval interval = read.getInterval();
                long newIntervalLength = interval.getEnd() - interval.getStart();
                if (intervalLength == 0 || newIntervalLength < intervalLength) {
                    intervalLength = newIntervalLength;
                }
            }
        }
        
        return intervalLength;
    }
}
