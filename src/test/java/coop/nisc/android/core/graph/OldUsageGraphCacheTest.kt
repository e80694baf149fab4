/*
 * Checks that OldUsageGraphCache works as a bounded first-in-first-out map from usage requests to
 * chart adapters, and that a cache restored from a Parcel keeps its size limit but none of its
 * entries.
 */
package coop.nisc.android.core.graph

import android.os.Parcel
import coop.nisc.android.core.graph.adapter.impl.OldMPChartsDateChartViewAdapter
import coop.nisc.android.core.graph.view.ViewType
import coop.nisc.android.core.pojo.reading.OldUsageRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class OldUsageGraphCacheTest {

    /**
     * These requests differ only in their one-day window, so the day alone picks the cache entry.
     */
    private fun request(day: Long) = OldUsageRequest("1", "2", null, day, day + 1, ViewType.Day)

    private fun adapter() = OldMPChartsDateChartViewAdapter(OldCombinedChartView(RuntimeEnvironment.getApplication()), 0, 1)

    @Test
    fun keepsTheLatest25RequestsFirstInFirstOut() {
        val cache = OldUsageGraphCache()
        val first = adapter()
        cache.insert(request(0), first)
        (1L..24L).forEach { cache.insert(request(it), adapter()) }
        // a repeated request keeps its adapter and its place
        cache.insert(request(0), adapter())
        assertSame(first, cache.get(request(0)))

        // Because the repeated insert left request 0 in first place, the 26th distinct request
        // evicts it instead of request 1.
        cache.insert(request(25), adapter())
        assertFalse(cache.contains(request(0)))
        assertTrue((1L..25L).all { cache.contains(request(it)) })
    }

    @Test
    fun aParcelledCacheKeepsOnlyItsLimit() {
        val cache = OldUsageGraphCache(2)
        cache.insert(request(0), adapter())
        val parcel = Parcel.obtain()
        cache.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        // The restored cache comes back empty but still has the limit of 2.
        val restored = OldUsageGraphCache.CREATOR.createFromParcel(parcel)

        assertFalse(restored.contains(request(0)))
        (1L..3L).forEach { restored.insert(request(it), adapter()) }
        // With a limit of 2, inserting a third request evicts request 1, the oldest.
        assertEquals(listOf(false, true, true), (1L..3L).map { restored.contains(request(it)) })
    }
}
