/*
 * Keeps a bounded first-in, first-out cache of chart adapters keyed by usage request. The map
 * holds the entries and the deque records insertion order, so both must change together. When the
 * map reaches its limit, the oldest queued request is evicted before a new one is added. Only the
 * limit is written to a Parcel, so a restored cache starts empty.
 */
package coop.nisc.android.core.graph

import android.os.Parcel
import android.os.Parcelable
import coop.nisc.android.core.graph.adapter.OldDateChartViewAdapter
import coop.nisc.android.core.pojo.reading.OldUsageRequest
import java.util.ArrayDeque

class OldUsageGraphCache(
    private val maxEntriesInCache: Long = 25L
    ): Parcelable {

    private val usageCacheMap = mutableMapOf<OldUsageRequest, OldDateChartViewAdapter>()
    private val requestQueue = ArrayDeque<OldUsageRequest>()


    companion object CREATOR : Parcelable.Creator<OldUsageGraphCache> {
        override fun createFromParcel(parcel: Parcel): OldUsageGraphCache {
            return OldUsageGraphCache(parcel.readLong())
        }

        override fun newArray(size: Int): Array<OldUsageGraphCache?> {
            return arrayOfNulls(size)
        }
    }

    fun clearCache() {
        usageCacheMap.clear()
        requestQueue.clear()
    }

    fun insert(request: OldUsageRequest, dateChartViewAdapter: OldDateChartViewAdapter) {
        if (!contains(request)) {
            // With the default limit of 25, the 26th distinct request evicts the first; inserting
            // a request that is already cached is ignored and does not refresh its age.
            if(usageCacheMap.size >= maxEntriesInCache){
                removeOldest()
            }
            usageCacheMap[request] = dateChartViewAdapter
            requestQueue.add(request)
        }
    }

    fun get(request: OldUsageRequest): OldDateChartViewAdapter? {
        return usageCacheMap[request]
    }

    fun contains(request: OldUsageRequest): Boolean {
        return usageCacheMap[request] != null
    }

    private fun removeOldest() {
        val request = requestQueue.poll()
        if (null != request) {
            usageCacheMap.remove(request)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(maxEntriesInCache)
    }
}
