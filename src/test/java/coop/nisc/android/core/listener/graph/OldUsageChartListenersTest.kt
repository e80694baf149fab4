/*
 * Sends synthetic touch events to a laid-out combined chart, or to a parent view the chart
 * listener is attached to, and records the chart events the listener posts on an Otto bus. The
 * test class registers itself on the bus, so its three subscriber methods fill events, which each
 * helper clears before its gesture. A shared clock advanced by touch spaces the events. Results
 * differ before and after readings are added: without data, vertical flings and double taps post
 * nothing.
 */
package coop.nisc.android.core.listener.graph

import android.content.Context
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import coop.nisc.android.core.event.graph.OldChartDoubleTappedEvent
import coop.nisc.android.core.event.graph.OldChartFlingEvent
import coop.nisc.android.core.event.graph.OldChartSingleTappedEvent
import coop.nisc.android.core.gesture.Gesture
import coop.nisc.android.core.graph.OldCombinedChartView
import coop.nisc.android.core.graph.factory.ChartType
import coop.nisc.android.core.graph.factory.impl.OldMPChartsIntervalReadingChartFactory
import coop.nisc.android.core.graph.factory.impl.meterId
import coop.nisc.android.core.graph.factory.impl.weekReads
import coop.nisc.android.core.graph.view.impl.OldWeekViewType
import coop.nisc.android.core.pojo.reading.FlowDirection
import coop.nisc.android.core.pojo.usage.RateTypeAndName
import coop.nisc.android.core.pojo.usage.ReadTotalType
import coop.nisc.android.core.util.OldUtilGraph
import com.squareup.otto.Bus
import com.squareup.otto.Subscribe
import com.squareup.otto.ThreadEnforcer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class OldUsageChartListenersTest {

    /**
     * Collects every event posted to the bus, in posting order.
     */
    private val events = mutableListOf<Any>()
    /**
     * Event time in milliseconds; it only grows, so consecutive gestures stay ordered.
     */
    private var time = 0L

    @Subscribe fun onFling(event: OldChartFlingEvent) { events.add(event) }
    @Subscribe fun onSingleTap(event: OldChartSingleTappedEvent) { events.add(event) }
    @Subscribe fun onDoubleTap(event: OldChartDoubleTappedEvent) { events.add(event) }

    private fun touch(view: View, action: Int, x: Float, y: Float, after: Long) {
        time += after
        // Down time stays 0 for every event; only the event time advances, by after milliseconds
        // per call.
        view.dispatchTouchEvent(MotionEvent.obtain(0, time, action, x, y, 0))
    }

    /**
     * A down, a midpoint move and an up 10 ms apart make a quick drag. Returns the gesture of the
     * single fling event, or null when none was posted.
     */
    private fun fling(view: View, fromX: Float, fromY: Float, toX: Float, toY: Float): Gesture? {
        events.clear()
        // The 1000 ms gap before the down keeps this gesture apart from whatever came before.
        touch(view, MotionEvent.ACTION_DOWN, fromX, fromY, 1000)
        touch(view, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2, 10)
        touch(view, MotionEvent.ACTION_UP, toX, toY, 10)
        return events.filterIsInstance<OldChartFlingEvent>().singleOrNull()?.gesture
    }

    /**
     * Two taps at the same point, each 50 ms long, with 100 ms between them.
     */
    private fun doubleTap(view: View): List<OldChartDoubleTappedEvent> {
        events.clear()
        touch(view, MotionEvent.ACTION_DOWN, 500f, 100f, 1000)
        touch(view, MotionEvent.ACTION_UP, 500f, 100f, 50)
        touch(view, MotionEvent.ACTION_DOWN, 500f, 100f, 100)
        touch(view, MotionEvent.ACTION_UP, 500f, 100f, 50)
        return events.filterIsInstance<OldChartDoubleTappedEvent>()
    }

    @Test
    fun touchesOnTheChartPostTheirEvents() {
        val app: Context = RuntimeEnvironment.getApplication()
        // ThreadEnforcer.ANY lets events be posted from any thread; registering the test makes its
        // @Subscribe methods receive them.
        val bus = Bus(ThreadEnforcer.ANY).apply { register(this@OldUsageChartListenersTest) }
        // Built directly from the application context rather than taken from the injector.
        val factory = OldMPChartsIntervalReadingChartFactory(app)
        val week = OldWeekViewType(-2, "Day", "kWh")
        val adapter = factory.getChart(ChartType.COMBINED, week, week.current.start, week.current.end, false, "Day", "kWh")
        val chartView = adapter.chartView as OldCombinedChartView
        // Measuring and laying out at 1000 × 500 gives the chart a size, so the touch coordinates
        // fall inside it.
        chartView.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY))
        chartView.layout(0, 0, 1000, 500)
        val chart = chartView.chart
        val parent = View(app)
        // Touches on parent reach the gesture listener through this attachment.
        OldUtilGraph.attachChartListener(app, parent, adapter, bus)

        // without data the parent's touches reach the gesture listener: a tap, then horizontal
        // flings with no entry; a vertical fling needs an entry
        events.clear()
        touch(parent, MotionEvent.ACTION_DOWN, 500f, 100f, 1000)
        touch(parent, MotionEvent.ACTION_UP, 500f, 100f, 50)
        assertEquals(listOf(OldChartSingleTappedEvent::class.java), events.map { it.javaClass })
        // x falls by 400 while y shifts only 20, so the fling reads as left.
        assertEquals(Gesture.SWIPE_LEFT, fling(parent, 600f, 100f, 200f, 120f))
        // No entry is attached while the chart has no data.
        assertNull((events.single() as OldChartFlingEvent).entry)
        // A mostly vertical fling posts nothing while the chart is empty.
        assertNull(fling(parent, 500f, 400f, 500f, 50f))
        assertEquals(emptyList<Any>(), doubleTap(chart))

        factory.addReadings(adapter, week, week.current.start, week.current.end, meterId("1"),
            mapOf(RateTypeAndName("", null) to weekReads(week.current.start, 2.0)), ReadTotalType.USAGE, false,
            FlowDirection.FORWARD, "Day", false, 0, null, app.getSharedPreferences("chart", Context.MODE_PRIVATE))

        // x rises by 400 against a change of 20 in y, giving a right swipe.
        assertEquals(Gesture.SWIPE_RIGHT, fling(chart, 200f, 100f, 600f, 120f))
        // y falls by 350 against a change of 20 in x, giving an upward swipe.
        assertEquals(Gesture.SWIPE_UP, fling(chart, 500f, 400f, 480f, 50f))
        assertEquals(Gesture.SWIPE_DOWN, fling(chart, 500f, 50f, 520f, 400f))
        // With data, the downward fling now carries an entry.
        assertNotNull(events.filterIsInstance<OldChartFlingEvent>().single().entry)
        // With data, a double tap posts exactly one event, and that event carries an entry.
        assertNotNull(doubleTap(chart).single().entry)

        // The release of a long press is no single tap.
        events.clear()
        touch(chart, MotionEvent.ACTION_DOWN, 500f, 100f, 1000)
        // Advancing the main looper by 2 s lets the pending long-press callback run while the
        // finger is still down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        touch(chart, MotionEvent.ACTION_UP, 500f, 100f, 2000)
        assertEquals(emptyList<Any>(), events)
    }
}
