/*
 * Supplies a week-long chart window along with its title and axis labels. One OldWeekViewRange is
 * held, and getNext and getPrev shift it in place and return that same object, so repeated calls
 * move a single shared window. The range runs from Sunday's start of day through Saturday's end of
 * day in server time, moved by offset weeks and cut off at the current moment. The type parcels
 * its range and then both labels, and reads them back in that order.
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

/**
 * OldWeekViewType handles most everything needed for week view types.
 * It is composed of OldWeekViewRanges.
 * 
 */
public class OldWeekViewType implements OldViewType {
	/**
	 * Static, so every instance shares one formatter, and getChartTitle resets its time zone
	 * before each use.
	 */
	private static final DateFormat format = UtilDate.getDateTimeFormatInstance();
	private final OldViewRange currentRange;
	private final String xAxisLbl;
	private final String yAxisLbl;
	
	public OldWeekViewType(int offset, String x_axis_lbl, String y_axis_lbl) {
		currentRange = new OldWeekViewRange(offset);
		xAxisLbl = x_axis_lbl;
		yAxisLbl = y_axis_lbl;
	}
	
	public OldWeekViewType(Date startDate, String x_axis_lbl, String y_axis_lbl) {
		currentRange = new OldWeekViewRange(startDate);
		xAxisLbl = x_axis_lbl;
		yAxisLbl = y_axis_lbl;
	}
	
	OldWeekViewType(Parcel src) {
		// The nested range's class loader is passed so the parcel can resolve OldWeekViewRange and
		// its CREATOR.
		currentRange = src.readParcelable(OldWeekViewRange.class.getClassLoader());
		xAxisLbl = src.readString();
		yAxisLbl = src.readString();
	}
	
	@Override
	public ViewType getViewType() {
		return ViewType.Week;
	}
	@Override
	public OldViewRange getNext() {
		// Raises the offset of the held range by one and returns that same object; no new range is
		// created.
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
	public String getChartTitle() {
		// Start and end are recomputed on every call, so the title follows the latest offset and
		// the current time. For offset 0 the end part is the present moment rather than Saturday
		// night.
		format.setTimeZone(UtilDate.getServerTimeZone());
		Calendar calStart = UtilDate.getServerCalendarInstance(currentRange.getStart());
		Calendar calEnd = UtilDate.getServerCalendarInstance(currentRange.getEnd());
		return format.format(calStart.getTime()) + " - " + format.format(calEnd.getTime());
	}
	@Override
	public String getXAxisLabel() {
		return xAxisLbl;
	}
	@Override
	public String getYAxisLabel() {
		return yAxisLbl;
	}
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
	public static final Parcelable.Creator<OldWeekViewType> CREATOR = new Parcelable.Creator<OldWeekViewType>() {
		@Override
		public OldWeekViewType createFromParcel(Parcel source) {
			return new OldWeekViewType(source);
		}
		@Override
		public OldWeekViewType[] newArray(int size) {
			return new OldWeekViewType[size];
		}
	};

	
	/**
	 * OldWeekViewRange handles the start and end timestamps for a weekly range adjusted by the current offset.
	 * 
	 */
	private static final class OldWeekViewRange extends OldViewRange {
		OldWeekViewRange(int offset) {
			super(offset);
		}
		OldWeekViewRange(Date startDate) {
			super(startDate);
		}
		OldWeekViewRange(Parcel src) {
			super(src);
		}
		
		@Override
		public int getMaximum() {
			// One slot for each day of the week.
			return 7;
		}
		@Override
		public long getStart() {
			// the start time is Sunday morning of the current week adjusted by offset number of weeks, zero'd to start of day
			Calendar calStart = UtilDate.getServerCalendarInstance();
			calStart.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
			UtilDate.setCalendarToStartOfDay(calStart);
			// The offset is added after snapping to Sunday, so an offset of -2 lands on the Sunday
			// two weeks before this week's Sunday.
			calStart.add(Calendar.WEEK_OF_MONTH, offset);
			return calStart.getTimeInMillis();
		}
		@Override
		public long getEnd() {
			// the end time is Saturday evening of the current week adjusted by offset number of weeks, maxed to the end of day
			Calendar calEnd = UtilDate.getServerCalendarInstance(getStart());
			calEnd.add(Calendar.DATE, 6);
			// A fresh calendar built from now takes only the year, month and date from calEnd
			// before being moved to the end of the day.
			Calendar calEndOfDay = UtilDate.getServerCalendarInstance();
			calEndOfDay.set(calEnd.get(Calendar.YEAR), calEnd.get(Calendar.MONTH), calEnd.get(Calendar.DATE));
			UtilDate.setCalendarToEndOfDay(calEndOfDay);
			
			/*
			 * If the end date (i.e. calEndOfDay) falls after now, truncate the
			 * range and define the end as now!
			 */
			long currentTime = UtilDate.getServerTimeInMillis();
			// For the current week, Saturday's end is still ahead, so the range ends at now. Past
			// weeks keep their full Saturday end.
			if (calEndOfDay.getTimeInMillis() > currentTime) {
				return currentTime;
			}else {
				return calEndOfDay.getTimeInMillis();
			}
		}
		@Override
		public long getLast() {
			// Ignores the offset and always gives this week's Sunday at start of day.
			Calendar calStart = UtilDate.getServerCalendarInstance();
			calStart.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
			UtilDate.setCalendarToStartOfDay(calStart);
			
			return calStart.getTimeInMillis();
		}
		@Override
		protected void calculateOffsetFromStartDate() {
			Calendar calStart = UtilDate.getServerCalendarInstance();
			calStart.setTime(startDate);
			Calendar currentCal = UtilDate.getServerCalendarInstance();
			// The week-of-year difference between startDate and now is negated to become the
			// offset.
			offset = -(UtilDate.getUnitDiff(calStart, currentCal, Calendar.WEEK_OF_YEAR));
		}
		
		public static final Parcelable.Creator<OldWeekViewRange> CREATOR = new Parcelable.Creator<OldWeekViewRange>() {
			// Used by readParcelable in the outer type's Parcel constructor.
			@Override
			public OldWeekViewRange createFromParcel(Parcel source) {
				return new OldWeekViewRange(source);
			}
			@Override
			public OldWeekViewRange[] newArray(int size) {
				return new OldWeekViewRange[size];
			}
		};
	}
}
