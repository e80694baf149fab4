/*
 * Holds the account, location, meter, time range and view of a usage request, and gives it value
 * equality over all six fields. A request changed after it is used as a map key gets a new hash
 * and is no longer found under it.
 */
package coop.nisc.android.core.pojo.reading

import coop.nisc.android.core.graph.view.ViewType
import coop.nisc.android.core.pojo.meter.MeterId

/**
 * The fields every usage request shares. Requests key the graph cache, so equal fields give equal
 * requests and equal hash codes.
 */
open class OldUsageRequest(
    var accountNumber: String,
    var serviceLocationNumber: String,
    var meterId: MeterId?,
    var startDate: Long,
    var endDate: Long,
    var viewType: ViewType,
) {

    /**
     * Compares exact runtime classes, so an instance of a subclass never equals a plain
     * OldUsageRequest, even when all six fields match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as OldUsageRequest
        return accountNumber == other.accountNumber &&
            serviceLocationNumber == other.serviceLocationNumber &&
            meterId == other.meterId &&
            startDate == other.startDate &&
            endDate == other.endDate &&
            viewType == other.viewType
    }

    /**
     * Combines the six fields that equals compares, with the usual multiplier of 31 and a null
     * meterId counting as 0. The view type is hashed by its name, as MeterId hashes its enums.
     */
    override fun hashCode(): Int {
        var result = accountNumber.hashCode()
        result = 31 * result + serviceLocationNumber.hashCode()
        result = 31 * result + (meterId?.hashCode() ?: 0)
        result = 31 * result + startDate.hashCode()
        result = 31 * result + endDate.hashCode()
        result = 31 * result + viewType.name.hashCode()
        return result
    }
}
