package coop.nisc.android.core.util;

import coop.nisc.android.core.pojo.reading.FlowDirection;
import coop.nisc.android.core.pojo.reading.Interval;
import coop.nisc.android.core.pojo.reading.Read;

import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import kotlin.Pair;

/**
 * Usage helpers. The app scope binds it, so it has an injectable constructor.
 */
public final class UtilUsage {

    @Inject
    public UtilUsage() {
    }

    /**
     * TOTAL repeats what the other directions show, so it is removed when any other direction is
     * present.
     */
    public static boolean shouldRemoveTotalFlow(Set<FlowDirection> flowDirections) {
        return flowDirections.contains(FlowDirection.TOTAL) && flowDirections.size() > 1;
    }

    /**
     * Finds the billing periods that overlap start..end (both inclusive), in any list order.
     *
     * @return the index of the earliest starting of them and the index of the latest ending of
     * them, or -1 and -1 when none overlaps
     */
    public static Pair<Integer, Integer> getStartEndBillingIndices(Long start, Long end, List<Read> billingPeriods) {
        int startIndex = -1;
        int endIndex = -1;
        for (int i = 0; i < billingPeriods.size(); i++) {
            Interval interval = billingPeriods.get(i).getInterval();
            if (interval.getStart() <= end && interval.getEnd() >= start) {
                if (startIndex < 0 || interval.getStart() < billingPeriods.get(startIndex).getInterval().getStart()) {
                    startIndex = i;
                }
                if (endIndex < 0 || interval.getEnd() > billingPeriods.get(endIndex).getInterval().getEnd()) {
                    endIndex = i;
                }
            }
        }
        return new Pair<>(startIndex, endIndex);
    }
}
