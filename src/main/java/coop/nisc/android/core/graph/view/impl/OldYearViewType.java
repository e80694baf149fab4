/*
 * Supplies a calendar-year chart window with its title and axis labels, built the same way as the
 * week type. One OldYearViewRange is held, and getNext and getPrev shift it in place. The range
 * starts at the beginning of the current year moved by offset years and ends at the end of that
 * same year, with no cutoff at the present. The parcel order is range, x label, then y label.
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
 * OldYearViewType handles most everything needed for year view types.
 * It is composed of OldYearViewRanges.
 * 
 */
public class OldYearViewType implements OldViewType {
	/**
	 * Shared static formatter whose time zone is set on every title call.
	 */
	private static final DateFormat format = UtilDate.getDateTimeFormatInstance();
	private final OldViewRange currentRange;
	private final String xAxisLbl;
	private final String yAxisLbl;
	
	public OldYearViewType(int offset, String x_axis_lbl, String y_axis_lbl) {
		currentRange = new OldYearViewRange(offset);
		xAxisLbl = x_axis_lbl;
		yAxisLbl = y_axis_lbl;
	}
	
	public OldYearViewType(Date startDate, String x_axis_lbl, String y_axis_lbl) {
		currentRange = new OldYearViewRange(startDate);
		xAxisLbl = x_axis_lbl;
		yAxisLbl = y_axis_lbl;
	}
	
	OldYearViewType(Parcel src) {
		currentRange = src.readParcelable(OldYearViewRange.class.getClassLoader());
		xAxisLbl = src.readString();
		yAxisLbl = src.readString();
	}
	
	@Override
	public ViewType getViewType() {
		return ViewType.Year;
	}
	@Override
	public OldViewRange getNext() {
		// Returns the same object with its offset raised, so callers keep one moving window.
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
		// Unlike the week title, the end part here is the year's end even for the current year,
		// because getEnd does not cut off at now.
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
	public static final Parcelable.Creator<OldYearViewType> CREATOR = new Parcelable.Creator<OldYearViewType>() {
		@Override
		public OldYearViewType createFromParcel(Parcel source) {
			return new OldYearViewType(source);
		}
		@Override
		public OldYearViewType[] newArray(int size) {
			return new OldYearViewType[size];
		}
	};

	
	/**
	 * OldYearViewRange handles the start and end timestamps for a yearly range adjusted by the current offset.
	 * 
	 */
	private static final class OldYearViewRange extends OldViewRange {
		OldYearViewRange(int offset) {
			super(offset);
		}
		OldYearViewRange(Date startDate) {
			super(startDate);
			
		}
		OldYearViewRange(Parcel src) {
			super(src);
		}
		
		@Override
		public int getMaximum() {
			// the max range is the number of calendar months in the current year adjusted by the offset
			return UtilDate.getServerCalendarInstance(getStart()).getActualMaximum(Calendar.MONTH) + 1;
		}
		@Override
		public long getStart() {
			// the start is the start of the current year adjusted by offset number of years
			Calendar calStart = UtilDate.getServerCalendarInstance();
			UtilDate.setCalendarToStartOfYear(calStart);

			// An offset of -1 taken from any day this year gives the start of last year.
			calStart.add(Calendar.YEAR, offset);
			return calStart.getTimeInMillis();
		}
		@Override
		public long getEnd() {
			// the end is the end of the current year adjusted by offset number of years
			Calendar calStart = UtilDate.getServerCalendarInstance(getStart());
			
			Calendar calEnd = UtilDate.getServerCalendarInstance();
			// Only the year is copied from getStart's result into a calendar built from now, which
			// is then passed to setCalendarToEndOfYear.
			calEnd.set(Calendar.YEAR, calStart.get(Calendar.YEAR));

			UtilDate.setCalendarToEndOfYear(calEnd);
			
			return calEnd.getTimeInMillis();
		}
		@Override
		public long getLast() {
			// Ignores the offset and gives the start of today in server time, whichever year is
			// shown.
			return UtilDate.getServerTodayBegin().getTimeInMillis();
		}
		@Override
		protected void calculateOffsetFromStartDate() {
			Calendar calStart = UtilDate.getServerCalendarInstance();
			calStart.setTime(startDate);
			// Both calendars are moved to the start of their year before the YEAR difference is
			// taken. This way, a start date in any month of a given year yields the same offset as
			// January 1 of that year.
			UtilDate.setCalendarToStartOfYear(calStart);

			Calendar currentCal = UtilDate.getServerCalendarInstance();
			UtilDate.setCalendarToStartOfYear(currentCal);

			offset = -(UtilDate.getUnitDiff(calStart, currentCal, Calendar.YEAR));
		}
		
		public static final Parcelable.Creator<OldYearViewRange> CREATOR = new Parcelable.Creator<OldYearViewRange>() {
			// Found by readParcelable in the outer Parcel constructor through the class loader
			// passed there.
			@Override
			public OldYearViewRange createFromParcel(Parcel source) {
				return new OldYearViewRange(source);
			}
			@Override
			public OldYearViewRange[] newArray(int size) {
				return new OldYearViewRange[size];
			}
		};
	};

}
