/*
 * Holds the parameters of an interval reading request and carries them across Android parcels. The
 * shared usage fields go to OldUsageRequest, and this class adds the unit of measure. A secondary
 * constructor builds one from a time-of-use request, taking the unit from that request's meter.
 * The parcel constructor and writeToParcel must handle the same fields in the same order, and
 * equals compares all seven fields.
 */
package coop.nisc.android.core.pojo.reading

import android.os.Parcel
import android.os.Parcelable
import coop.nisc.android.core.graph.view.ViewType
import coop.nisc.android.core.pojo.meter.MeterId
import coop.nisc.android.core.util.EnhancedParcel

class OldIntervalReadingRequest constructor(
        accountNumber: String = "",
        serviceLocationNumber: String = "",
        meterId: MeterId? = null,
        startDate: Long = 0,
        endDate: Long = 0,
        viewType: ViewType = ViewType.Year,
        var unitsOfMeasure: UnitsOfMeasure = UnitsOfMeasure.KWH
) : OldUsageRequest(accountNumber, serviceLocationNumber, meterId, startDate, endDate, viewType), Parcelable {

    /**
     * Copies every shared field from the time-of-use request. The unit falls back to KWH when the
     * request has no meter or its meter gives no unit.
     */
    constructor(request: OldTouReadingRequest) : this(
            request.accountNumber,
            request.serviceLocationNumber,
            request.meterId,
            request.startDate,
            request.endDate,
            request.viewType,
            request.meterId?.unitsOfMeasure ?: UnitsOfMeasure.KWH
    )

    /**
     * Starts from the defaults of the primary constructor, then overwrites each field in the order
     * writeToParcel wrote them. A null string is read back as an empty string.
     */
    constructor(parcel: Parcel) : this() {
        val enhancedParcel = EnhancedParcel(parcel)
        accountNumber = parcel.readString() ?: ""
        serviceLocationNumber = parcel.readString() ?: ""
        meterId = parcel.readParcelable(MeterId::class.java.classLoader)
        startDate = parcel.readLong()
        endDate = parcel.readLong()
        viewType = enhancedParcel.readEnum(ViewType::class.java)
        unitsOfMeasure = enhancedParcel.readEnum(UnitsOfMeasure::class.java)
    }

    /**
     * The write order here must match the read order in the parcel constructor. Reordering either
     * side would feed values into the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val enhancedParcel = EnhancedParcel(parcel)
        parcel.writeString(accountNumber)
        parcel.writeString(serviceLocationNumber)
        parcel.writeParcelable(meterId, flags)
        parcel.writeLong(startDate)
        parcel.writeLong(endDate)
        enhancedParcel.writeEnum(viewType)
        enhancedParcel.writeEnum(unitsOfMeasure)
    }

    /**
     * Identical references match at once. Otherwise the two requests must be of this type and
     * agree on all seven fields, including the unit of measure.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is OldIntervalReadingRequest) return false

        if (endDate != other.endDate) return false
        if (startDate != other.startDate) return false
        if (meterId != other.meterId) return false
        if (serviceLocationNumber != other.serviceLocationNumber) return false
        if (viewType != other.viewType) return false
        if (unitsOfMeasure != other.unitsOfMeasure) return false
        if (accountNumber != other.accountNumber) return false

        return true
    }

    override fun describeContents() = 0

    /**
     * Android uses this creator to rebuild requests from a parcel. newArray returns a null-filled
     * array of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<OldIntervalReadingRequest> {
        override fun createFromParcel(parcel: Parcel) = OldIntervalReadingRequest(parcel)

        override fun newArray(size: Int) = arrayOfNulls<OldIntervalReadingRequest>(size)
    }
}
