/*
 * Abstract base for a chart's time window, where an integer offset counts steps away from the
 * current period and subclasses turn it into start, end and last timestamps. The Date constructor
 * derives the offset through the subclass hook. Parceling writes the offset and then the start
 * date, and reads them back in that same order.
 */
package coop.nisc.android.core.graph.view.impl;

import android.os.Parcel;
import android.os.Parcelable;

import coop.nisc.android.core.pojo.reading.Read;
import coop.nisc.android.core.util.EnhancedParcel;

import java.util.Date;

public abstract class OldViewRange implements Parcelable {
	protected int offset;
	protected Date startDate;
	
	public OldViewRange(int offset) {
		this.offset = offset;
	}
	
	/**
	 * calculateOffsetFromStartDate runs here, during superclass construction, so an override may
	 * rely only on startDate and not on fields of its own subclass.
	 */
	public OldViewRange(Date startDate) {
		this.startDate = startDate;
		calculateOffsetFromStartDate();
	}
	
	public OldViewRange(Parcel src) {
		EnhancedParcel parcel = new EnhancedParcel(src);
		offset = src.readInt();
		startDate = parcel.readDate();
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		EnhancedParcel parcel = new EnhancedParcel(dest);
		dest.writeInt(offset);
		parcel.writeDate(startDate);
	}
	public abstract int getMaximum();
	public abstract long getStart();
	public abstract long getEnd();
	public abstract long getLast();
	protected abstract void calculateOffsetFromStartDate();
	
	/**
	 * Changes this range in place and returns it, so every holder of this range sees the shift.
	 */
	protected OldViewRange incOffset() {
		offset++;
		return this;
	}
	
	protected OldViewRange decOffset() {
		offset--;
		return this;
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + offset;
		result = prime * result + ((startDate == null) ? 0 : startDate.hashCode());
		return result;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// The exact class match means a week range and a year range with equal offset and date are
		// never equal.
		if (getClass() != obj.getClass())
			return false;
		OldViewRange other = (OldViewRange) obj;
		if (offset != other.offset)
			return false;
		if (startDate == null) {
			if (other.startDate != null)
				return false;
		} else if (!startDate.equals(other.startDate))
			return false;
		return true;
	}
	
	public Read getCurrentBillingPeriod() {
		return null;
	}
}
