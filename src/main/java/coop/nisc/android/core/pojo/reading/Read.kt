package coop.nisc.android.core.pojo.reading

import android.os.Parcel
import android.os.Parcelable

import coop.nisc.android.core.pojo.usage.RevenueMonth

/**
 * One reading over an interval. Readings of the year view also carry their revenue month. A read
 * made with no arguments fills a gap in a chart: an empty interval and zero metrics.
 */
data class Read(
    var interval: Interval = Interval(0, 0),
    var metrics: ReadingMetrics = ReadingMetrics(),
    var revenueMonth: RevenueMonth? = null,
) : Parcelable {

    /**
     * Reads in the order writeToParcel writes.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(Interval::class.java.classLoader)!!,
        parcel.readParcelable(ReadingMetrics::class.java.classLoader)!!,
        parcel.readParcelable(RevenueMonth::class.java.classLoader),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(interval, flags)
        parcel.writeParcelable(metrics, flags)
        parcel.writeParcelable(revenueMonth, flags)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Read> {
        override fun createFromParcel(parcel: Parcel) = Read(parcel)

        override fun newArray(size: Int) = arrayOfNulls<Read>(size)

        /**
         * Orders reads by interval start: the newest first when newestFirst is true, otherwise the
         * oldest first.
         */
        fun getReadComparator(newestFirst: Boolean): Comparator<Read> =
            if (newestFirst) compareByDescending { it.interval.start } else compareBy { it.interval.start }
    }
}
