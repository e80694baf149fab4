/*
 * Describes a one-day chart view. An inner range class turns a day offset from today's server date
 * into start, end and last timestamps, and the outer view type supplies a title and axis labels.
 * Next and previous navigation is left to the range's incOffset and decOffset. Both the view type
 * and its range are Parcelable, and each writes its fields in the same order its parcel
 * constructor reads them.
 */
package coop.nisc.android.core.graph.view.impl;

import android.os.Parcel;
import android.os.Parcelable;

import coop.nisc.android.core.graph.view.OldViewType;
import coop.nisc.android.core.graph.view.ViewType;
import coop.nisc.android.core.util.UtilDate;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

public class OldDayViewType implements OldViewType {
    /**
     * One static formatter is shared by every instance; getChartTitle sets its time zone to the
     * server's before every use.
     */
    private static final DateFormat sFormat = UtilDate.getDateTimeFormatInstance();

    public static final Parcelable.Creator<OldDayViewType> CREATOR = new Parcelable.Creator<OldDayViewType>() {
        @Override
        public OldDayViewType createFromParcel(Parcel source) {
            return new OldDayViewType(source);
        }

        @Override
        public OldDayViewType[] newArray(int size) {
            return new OldDayViewType[size];
        }
    };

    private final OldViewRange currentRange;
    private final String xAxisLbl;
    private final String yAxisLbl;

    /**
     * This constructor sets the current view to offset number of days
     * from today. The offset is calculated from today's server date.
     * @param offset The number of days from today
     * @param xLbl The x-axis label
     * @param yLbl The y-axis label
     */
    public OldDayViewType(int offset, String xLbl, String yLbl) {
        currentRange = new OldDayViewRange(offset);
        xAxisLbl = xLbl;
        yAxisLbl = yLbl;
    }

    /**
     * This constructor allows you to set the view to a specific date.
     * @param startDate The date to set the view to
     * @param xLbl The x-axis label
     * @param yLbl The y-axis label
     */
    public OldDayViewType(Date startDate, String xLbl, String yLbl) {
        currentRange = new OldDayViewRange(startDate);
        xAxisLbl = xLbl;
        yAxisLbl = yLbl;
    }

    /**
     * Reads fields in the order writeToParcel writes them: the range first, then the x label, then
     * the y label.
     */
    OldDayViewType(Parcel src) {
        currentRange = src.readParcelable(OldDayViewRange.class.getClassLoader());
        xAxisLbl = src.readString();
        yAxisLbl = src.readString();
    }

    @Override
    public OldViewRange getNext() {
        // Delegates to the range's incOffset, which this range class does not override.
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
    public ViewType getViewType() {
        return ViewType.Day;
    }

    @Override
    public String getChartTitle() {
        // The time zone is set again on each call because the formatter is shared and static.
        sFormat.setTimeZone(UtilDate.getServerTimeZone());
        // The title is the day's start formatted in server time.
        return sFormat.format(currentRange.getStart());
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

    /**
     * Offset-based day range. Day zero is the start of today in the server calendar, and each unit
     * of offset is one calendar day.
     */
    private static final class OldDayViewRange extends OldViewRange {
        public static final Parcelable.Creator<OldDayViewRange> CREATOR = new Parcelable.Creator<OldDayViewRange>() {
            @Override
            public OldDayViewRange createFromParcel(Parcel source) {
                return new OldDayViewRange(source);
            }

            @Override
            public OldDayViewRange[] newArray(int size) {
                return new OldDayViewRange[size];
            }
        };

        OldDayViewRange(int offset) {
            super(offset);
        }

        OldDayViewRange(Date startDate) {
            super(startDate);
        }

        OldDayViewRange(Parcel src) {
            super(src);
        }

        @Override
        public int getMaximum() {
            Calendar begin = UtilDate.getServerCalendarInstance(getStart());
            // Multiplies the minute field's maximum by the number of hours in the day; with 59 and
            // 23 this is 59 × 24 = 1416.
            return begin.getActualMaximum(Calendar.MINUTE) * (begin.getActualMaximum(Calendar.HOUR_OF_DAY) + 1);
        }

        @Override
        public long getStart() {
            // Works from the offset alone: take the start of today's server day, then add offset
            // days, so an offset of -1 gives the start of yesterday.
            Calendar start = UtilDate.getServerCalendarInstance();
            UtilDate.setCalendarToStartOfDay(start);
            start.add(Calendar.DAY_OF_MONTH, offset);
            return start.getTimeInMillis();
        }

        @Override
        public long getEnd() {
            Calendar start = UtilDate.getServerCalendarInstance(getStart());
            Calendar end = UtilDate.getServerCalendarInstance();
            // Copies only the year, month and day of the start into a new calendar, then moves
            // that calendar to the end of the day.
            end.set(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
            UtilDate.setCalendarToEndOfDay(end);
            long now = UtilDate.getServerTimeInMillis();
            // The end is clamped to the current server time, so for today the range stops at now
            // rather than at midnight.
            return (end.getTimeInMillis() > now) ? now : end.getTimeInMillis();
        }

        @Override
        public long getLast() {
            // The last possible range begins at the start of today, in server time.
            return UtilDate.getServerTodayBegin().getTimeInMillis();
        }

        @Override
        protected void calculateOffsetFromStartDate() {
            // Both the start date and now are moved to the start of their days, so the time of day
            // does not change the day difference.
            Calendar start = UtilDate.getServerCalendarInstance();
            start.setTime(startDate);
            UtilDate.setCalendarToStartOfDay(start);
            Calendar now = UtilDate.getServerCalendarInstance();
            UtilDate.setCalendarToStartOfDay(now);
            // The offset is the negated day difference that UtilDate.getUnitDiff gives from the
            // start date's day to today's day.
            offset = -UtilDate.getUnitDiff(start, now, Calendar.DAY_OF_MONTH);
        }
    }
}
