/*
 * Holds the parameters of a time-of-use reading request, plus the billing period reads it covers,
 * and carries them across Android parcels. hasBillingPeriodForStartDate checks the start date
 * against the earliest billing period. The parcel constructor and writeToParcel must keep the same
 * field order, with the billing periods last.
 */
package coop.nisc.android.core.pojo.reading

import android.os.Parcel
import android.os.Parcelable
import coop.nisc.android.core.graph.view.ViewType
import coop.nisc.android.core.pojo.meter.MeterId
import coop.nisc.android.core.util.EnhancedParcel

class OldTouReadingRequest constructor(
        accountNumber: String = "",
        serviceLocationNumber: String = "",
        meterId: MeterId? = null,
        startDate: Long = 0,
        endDate: Long = 0,
        viewType: ViewType = ViewType.Year,
        var billingPeriods: List<Read> = ArrayList()
) : OldUsageRequest(accountNumber, serviceLocationNumber, meterId, startDate, endDate, viewType), Parcelable {

    /**
     * Finds the earliest interval start among the billing periods and checks that startDate is not
     * before it. For example, with periods starting at 50 and 100, a startDate of 60 returns true
     * and 40 returns false. An empty list leaves Long.MAX_VALUE as the earliest start, so the
     * result is false unless startDate is Long.MAX_VALUE.
     */
    fun hasBillingPeriodForStartDate(): Boolean {
        var startBillPeriodTime = Long.MAX_VALUE
        for (bpRead in billingPeriods) {
            if (bpRead.interval.start < startBillPeriodTime) {
                startBillPeriodTime = bpRead.interval.start
            }
        }
        return startDate >= startBillPeriodTime
    }

    /**
     * Overwrites the defaults in the order writeToParcel used. A null string becomes an empty
     * string, and a null billing list becomes an empty list.
     */
    constructor(parcel: Parcel) : this() {
        val enhancedParcel = EnhancedParcel(parcel)
        accountNumber = parcel.readString() ?: ""
        serviceLocationNumber = parcel.readString() ?: ""
        meterId = parcel.readParcelable(MeterId::class.java.classLoader)
        startDate = parcel.readLong()
        endDate = parcel.readLong()
        viewType = enhancedParcel.readEnum(ViewType::class.java)
        billingPeriods = parcel.createTypedArrayList(Read) ?: ArrayList()
    }

    /**
     * The billing periods are written last, as a typed list, to match the read order in the parcel
     * constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val enhancedParcel = EnhancedParcel(parcel)
        parcel.writeString(accountNumber)
        parcel.writeString(serviceLocationNumber)
        parcel.writeParcelable(meterId, flags)
        parcel.writeLong(startDate)
        parcel.writeLong(endDate)
        enhancedParcel.writeEnum(viewType)
        parcel.writeTypedList(billingPeriods)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<OldTouReadingRequest> {
        override fun createFromParcel(parcel: Parcel) = OldTouReadingRequest(parcel)

        override fun newArray(size: Int) = arrayOfNulls<OldTouReadingRequest>(size)
    }
}
