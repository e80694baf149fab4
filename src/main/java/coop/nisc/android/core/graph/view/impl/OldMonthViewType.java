/*
 * Describes a month chart view that works in one of two modes. With no billing periods, offset n
 * is the calendar month n months from the current one. With billing periods, offset 0 is the last
 * period in the list and offset -k is k periods before it, clamped so that it stays inside the
 * list. The outer view type builds a title running from the range's start to its end; both classes
 * are Parcelable and write their fields in the same order they read them.
 */
package coop.nisc.android.core.graph.view.impl;

import android.os.Parcel;
import android.os.Parcelable;

import coop.nisc.android.core.graph.view.OldViewType;
import coop.nisc.android.core.graph.view.ViewType;
import coop.nisc.android.core.pojo.reading.Interval;
import coop.nisc.android.core.pojo.reading.Read;
import coop.nisc.android.core.util.EnhancedParcel;
import coop.nisc.android.core.util.UtilDate;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class OldMonthViewType implements OldViewType {
    /**
     * One static formatter is shared by every instance, and its time zone is reset on each title
     * call.
     */
    private static final DateFormat format = UtilDate.getDateTimeFormatInstance();

    public static final Parcelable.Creator<OldMonthViewType> CREATOR = new Parcelable.Creator<OldMonthViewType>() {
        @Override
        public OldMonthViewType createFromParcel(Parcel source) {
            return new OldMonthViewType(source);
        }

        @Override
        public OldMonthViewType[] newArray(int size) {
            return new OldMonthViewType[size];
        }
    };

    private final OldViewRange currentRange;
    private final String xAxisLbl;
    private final String yAxisLbl;

    /**
     * This constructor sets the view to the month offset months from the current month,
     * or, when billing periods are given, to the billing period offset periods from the
     * latest one.
     * @param offset The number of months (or billing periods) from the current one.
     * @param xLbl The x-axis label
     * @param yLbl The y-axis label
     * @param billingPeriods A list of billing periods.
     */
    public OldMonthViewType(int offset, String xLbl, String yLbl, List<Read> billingPeriods) {
        // A null or empty billingPeriods list selects calendar-month mode.
        currentRange = new OldMonthViewRange(offset, billingPeriods);
        xAxisLbl = xLbl;
        yAxisLbl = yLbl;
    }

    /**
     * This constructor allows you to set the view to a specific month.
     * @param startDate The date to set the view to
     * @param xLbl The x-axis label
     * @param yLbl The y-axis label
     * @param billingPeriods A list of billing periods.
     */
    public OldMonthViewType(Date startDate, String xLbl, String yLbl, List<Read> billingPeriods) {
        currentRange = new OldMonthViewRange(startDate, billingPeriods);
        xAxisLbl = xLbl;
        yAxisLbl = yLbl;
    }

    /**
     * Reads fields in the order writeToParcel writes them: the range, then the x label, then the y
     * label.
     */
    OldMonthViewType(Parcel src) {
        currentRange = src.readParcelable(OldMonthViewRange.class.getClassLoader());
        xAxisLbl = src.readString();
        yAxisLbl = src.readString();
    }

    @Override
    public OldViewRange getNext() {
        return currentRange.incOffset();
    }

    @Override
    public OldViewRange getPrev() {
        return currentRange.decOffset();
    }

    @Override
    public OldViewRange getCurrent() {
        return currentRange;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(currentRange, flags);
        dest.writeString(xAxisLbl);
        dest.writeString(yAxisLbl);
    }

    @Override
    public ViewType getViewType() {
        return ViewType.Month;
    }

    @Override
    public String getChartTitle() {
        format.setTimeZone(UtilDate.getServerTimeZone());
        Calendar start = UtilDate.getServerCalendarInstance(currentRange.getStart());
        Calendar end = UtilDate.getServerCalendarInstance(currentRange.getEnd());
        // The title has the form "start - end", with both values formatted in server time.
        return format.format(start.getTime()) + " - " + format.format(end.getTime());
    }

    @Override
    public String getXAxisLabel() {
        return xAxisLbl;
    }

    @Override
    public String getYAxisLabel() { return yAxisLbl; }

    @Override
    public int getViewRangeMax() {
        return currentRange.getMaximum();
    }

    /**
     * Month range with two modes, chosen by useIntervals. Start, end, last and maximum all depend
     * on that flag and on the current offset.
     */
    private static final class OldMonthViewRange extends OldViewRange
    {
        public static final Parcelable.Creator<OldMonthViewRange> CREATOR = new Parcelable.Creator<OldMonthViewRange>() {
            @Override
            public OldMonthViewRange createFromParcel(Parcel source) {
                return new OldMonthViewRange(source);
            }

            @Override
            public OldMonthViewRange[] newArray(int size) {
                return new OldMonthViewRange[size];
            }
        };

        private final List<Read> billingPeriods;
        private final boolean useIntervals;

        OldMonthViewRange(int offset, List<Read> billingPeriods) {
            super(offset);
            this.billingPeriods = billingPeriods;
            // True only when the list has at least one element, so the interval branches can
            // always index it.
            useIntervals = (billingPeriods != null && !billingPeriods.isEmpty());
        }

        OldMonthViewRange(Date startDate, List<Read> billingPeriods) {
            super(startDate);
            this.billingPeriods = billingPeriods;
            useIntervals = (billingPeriods != null && !billingPeriods.isEmpty());
            // The offset is computed here, after billingPeriods and useIntervals are assigned,
            // because the calculation depends on both.
            calculateOffsetFromStartDate();
        }

        OldMonthViewRange(Parcel src) {
            super(src);
            // Reads in the order writeToParcel writes: the base range data, then the mode flag,
            // then the period list.
            EnhancedParcel parcel = new EnhancedParcel(src);
            this.useIntervals = parcel.readBoolean();
            this.billingPeriods = new ArrayList<>();
            src.readList(billingPeriods, Interval.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The base state is written first, then the mode flag, then the list; the parcel
            // constructor depends on this order.
            super.writeToParcel(dest, flags);
            EnhancedParcel parcel = new EnhancedParcel(dest);
            parcel.writeBoolean(useIntervals);
            dest.writeList(billingPeriods);
        }

        @Override
        protected OldViewRange incOffset() {
            // In calendar-month mode the offset can go past zero into future months; only interval
            // mode clamps it.
            offset++;
            // With billing periods, the offset never goes past the latest period.
            if (useIntervals && offset > 0) {
                offset = 0;
            }
            return this;
        }

        @Override
        protected OldViewRange decOffset() {
            offset--;
            // This keeps the offset at the oldest period. With 5 periods, an offset of -5 fails
            // the check (5 >= 5) and is set to -4, which is index 0.
            if (useIntervals && (offset * -1) >= billingPeriods.size()) {
                offset = (billingPeriods.size() - 1) * -1;
            }
            return this;
        }

        @Override
        public int getMaximum() {
            // Whole days in the range, plus two.
            return (int)((getEnd() - getStart()) / (24 * 60 * 60 * 1000)) + 2;
        }

        @Override
        public long getStart() {
            Calendar start = UtilDate.getServerCalendarInstance();
            if (!useIntervals) {
                // The day is moved to the first of the month before the months are added, so a
                // month shift from a day such as the 31st cannot spill over into the next month.
                start.set(Calendar.DAY_OF_MONTH, start.getActualMinimum(Calendar.DAY_OF_MONTH));
                start.add(Calendar.MONTH, offset);
            }
            else {
                // Index size - 1 + offset: offset 0 picks the last period in the list and -1 the
                // one before it.
                start.setTimeInMillis(billingPeriods.get(billingPeriods.size() - 1 + offset).getInterval().getStart());
            }
            // In both modes the start is truncated to the beginning of its day.
            UtilDate.setCalendarToStartOfDay(start);
            return start.getTimeInMillis();
        }

        @Override
        public long getEnd() {
            Calendar end = UtilDate.getServerCalendarInstance();
            if (!useIntervals) {
                end.setTimeInMillis(getStart());
                // In calendar mode the end is taken from the start and moved to the end of that
                // same month.
                UtilDate.setCalendarToEndOfMonth(end);
            }
            else {
                end.setTimeInMillis(billingPeriods.get(billingPeriods.size() - 1 + offset).getInterval().getEnd());
                // Truncating the period end to its day and then subtracting one second ends older
                // periods on the day before their end date. For the latest period, one day is
                // added first, so a period ending on the 10th ends at 23:59:59 on the 10th.
                UtilDate.setCalendarToStartOfDay(end);
                if (offset == 0) {
                    // The latest billing period includes its end day.
                    end.add(Calendar.DAY_OF_MONTH, 1);
                }
                end.add(Calendar.SECOND, -1);
            }
            return end.getTimeInMillis();
        }

        @Override
        public long getLast() {
            if (!useIntervals) {
                // In calendar mode the last viewable moment is the end of today.
                return UtilDate.getServerTodayEnd().getTimeInMillis();
            }
            else {
                // In interval mode the last moment is 23:59:59 on the end day of the latest
                // period, found by the same truncate, add-a-day and subtract-a-second steps used
                // in getEnd.
                Calendar date = UtilDate.getServerCalendarInstance(billingPeriods.get(billingPeriods.size() -1).getInterval().getEnd());
                UtilDate.setCalendarToStartOfDay(date);
                date.add(Calendar.DATE, 1);
                date.add(Calendar.SECOND, -1);
                return date.getTimeInMillis();
            }
        }

        @Override
        protected void calculateOffsetFromStartDate() {
            Calendar start = UtilDate.getServerCalendarInstance();
            if (this.useIntervals) {
                // Counts periods until it finds the first one whose start is at or before the date
                // and whose end is after it (start inclusive, end exclusive).
                offset = 0;
                long startDateMillis = startDate.getTime();
                for (Read interval : billingPeriods) {
                    if (interval.getInterval().getStart() <= startDateMillis && interval.getInterval().getEnd() > startDateMillis) {
                        break;
                    }
                    offset++;
                }
                // Turns the index into an offset. With 4 periods and a match at index 1, the
                // offset is 1 + 1 - 4 = -2. If nothing matches, the index equals the size, the
                // offset becomes 1, and it is then clamped to 0, the latest period.
                offset = offset + 1 - billingPeriods.size();
                if (offset > 0) {
                    offset = 0;
                }
            }
            else {
                start.setTime(startDate);
                // Both dates are moved to the start of their months, so only the month difference
                // counts.
                UtilDate.setCalendarToStartOfMonth(start);
                Calendar now = UtilDate.getServerCalendarInstance();
                UtilDate.setCalendarToStartOfMonth(now);
                offset = -UtilDate.getUnitDiff(start, now, Calendar.MONTH);
            }
        }

        @Override
        public Read getCurrentBillingPeriod() {
            // The lookup is clamped at 0 from below. With 3 periods and an offset of -5 the index
            // would be -3, so the first period is returned instead.
            int index = billingPeriods.size() - 1 + offset;
            if (index < 0) {
                index = 0;
            }

            return billingPeriods.get(index);
        }
    }
}
