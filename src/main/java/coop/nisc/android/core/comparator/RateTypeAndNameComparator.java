package coop.nisc.android.core.comparator;

import coop.nisc.android.core.pojo.usage.RateTypeAndName;

import java.util.Comparator;

/**
 * Orders rate types by name, then by type; a missing name or type comes first. Only equal keys
 * compare as 0, so a TreeMap keeps every rate type apart.
 */
public class RateTypeAndNameComparator implements Comparator<RateTypeAndName> {
    private static final Comparator<String> NULLS_FIRST = Comparator.nullsFirst(Comparator.<String>naturalOrder());

    @Override
    public int compare(RateTypeAndName left, RateTypeAndName right) {
        int byName = NULLS_FIRST.compare(left.getRateScheduleName(), right.getRateScheduleName());
        return (byName != 0) ? byName : NULLS_FIRST.compare(left.getRateScheduleRefType(), right.getRateScheduleRefType());
    }
}
