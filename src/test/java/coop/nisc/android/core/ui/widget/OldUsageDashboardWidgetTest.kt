/*
 * Tests the usage dashboard's day tile, which is built from a server-time instant and an Otto bus.
 * The first test checks that the tile shows its date and is not clickable until an amount is set.
 * After that, a click posts an event whose extras carry the view type, the day's midnight, the
 * service location and the meter id. A null amount shows the no-data text, and setError shows
 * "error". The other tests move saved state through a Parcel into a new tile, and check weekend
 * shading and the day number computed in the server zone.
 */
package coop.nisc.android.core.ui.widget

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Parcel
import android.os.Parcelable
import android.util.SparseArray
import android.view.View
import android.widget.TextView
import com.squareup.otto.Bus
import com.squareup.otto.Subscribe
import com.squareup.otto.ThreadEnforcer
import coop.nisc.android.core.R
import coop.nisc.android.core.event.graph.UsageDashboardWidgetClickedEvent
import coop.nisc.android.core.pojo.meter.MeterId
import coop.nisc.android.core.pojo.reading.Interval
import coop.nisc.android.core.pojo.reading.Read
import coop.nisc.android.core.pojo.reading.ReadingMetrics
import coop.nisc.android.core.pojo.reading.UnitsOfMeasure
import coop.nisc.android.core.util.UtilDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class OldUsageDashboardWidgetTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val meterId = MeterId("M1", null, 1, UnitsOfMeasure.KWH, null, "L1", null)

    /**
     * clear() zeroes seconds and milliseconds, so instants made here can be compared exactly with
     * the tile's start time.
     */
    private fun serverTime(month: Int, day: Int, hour: Int, minute: Int = 0) =
        UtilDate.getServerCalendarInstance().apply { clear(); set(2024, month, day, hour, minute) }.timeInMillis

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun amountMakesTheDayClickableAndNoDataOrErrorShowInstead() {
        // ThreadEnforcer.ANY turns off Otto's thread check for posts made from the test.
        val bus = Bus(ThreadEnforcer.ANY)
        val clicks = mutableListOf<UsageDashboardWidgetClickedEvent>()
        // An anonymous subscriber records every click event the tile posts.
        bus.register(object {
            @Subscribe
            fun onClicked(event: UsageDashboardWidgetClickedEvent) {
                clicks.add(event)
            }
        })
        val day = serverTime(Calendar.MARCH, 5, 15)
        val widget = OldUsageDashboardWidget(activity, day, bus)
        activity.setContentView(widget)
        widget.initialize()
        assertFalse(widget.isLoaded)
        // 5 March 2024 is a Tuesday; the label comes from the 15:00 instant passed in.
        assertEquals("Tue, Mar 5", widget.text(R.id.day_view_date))
        // performClick returns false because no click handling is attached before an amount is
        // set.
        assertFalse(widget.performClick())

        // Supplies service location 7 and the meter that later appear in the click extras.
        widget.bindRequestInfo(7L, meterId)
        widget.setAmount(Read(Interval(day, day), ReadingMetrics(total = 12.5)), Color.RED)
        assertTrue(widget.isLoaded)
        assertEquals("12.5", widget.text(R.id.day_view_amount))
        // The unit text comes from the meter's kWh unit.
        assertEquals("kWh", widget.text(R.id.unit_of_energy))
        assertEquals(Color.RED, widget.findViewById<TextView>(R.id.day_view_amount).currentTextColor)
        widget.performClick()
        val extras = clicks.single().extras
        assertEquals("Day", extras.getString("coop.nisc.android.core.ViewType"))
        // The date extra is midnight of the day, not the 15:00 instant the tile was given.
        assertEquals(serverTime(Calendar.MARCH, 5, 0), extras.getLong("coop.nisc.android.core.Date"))
        assertEquals(7L, extras.getLong("coop.nisc.android.core.ServiceLocation"))
        assertEquals(meterId, extras.getParcelable<MeterId>("coop.nisc.android.core.MeterId"))

        // A tile that is never initialized or attached, to check the display of a null amount on
        // its own.
        val empty = OldUsageDashboardWidget(activity, day, bus)
        empty.setAmount(null, Color.RED)
        assertEquals(activity.getString(R.string.usage_text_no_data), empty.text(R.id.day_view_amount))
        assertFalse(empty.isClickable)
        // setError replaces the no-data text.
        empty.setError()
        assertEquals("error", empty.text(R.id.day_view_amount))
    }

    @Test
    fun stateSurvivesAParcelIntoANewWidget() {
        val day = serverTime(Calendar.MARCH, 5, 15)
        val widget = OldUsageDashboardWidget(activity, day, Bus())
        // Hierarchy state is keyed by view id, so the saved tile and the restored tile share id
        // 42.
        widget.id = 42
        widget.bindRequestInfo(7L, meterId)
        // This Read has only a total, which is all the saved state needs here.
        widget.setAmount(Read(metrics = ReadingMetrics(total = 12.5)), Color.RED)
        val saved = SparseArray<Parcelable>()
        widget.saveHierarchyState(saved)
        val parcel = Parcel.obtain()
        // Writing and reading the state requires it to be Parcelable; the tile's class loader is
        // used to read it back.
        parcel.writeParcelable(saved[42], 0)
        parcel.setDataPosition(0)
        val restored = SparseArray<Parcelable>()
        restored.put(42, parcel.readParcelable(OldUsageDashboardWidget::class.java.classLoader))

        // Built for 1 January, so the start time check proves that restoring overwrote it.
        val copy = OldUsageDashboardWidget(activity, serverTime(Calendar.JANUARY, 1, 0), Bus())
        copy.id = 42
        copy.restoreHierarchyState(restored)
        // The saved tile was given 15:00, but the restored start time is midnight of 5 March.
        assertEquals(serverTime(Calendar.MARCH, 5, 0), copy.startTime)
        assertEquals(12.5, copy.amount, 0.0)
        assertTrue(copy.isLoaded)
        assertEquals(meterId, copy.meterId)
    }

    @Test
    fun weekendsAreShadedAndGetDayUseTheServerDay() {
        // Late evening in the server zone is already the next day in UTC.
        val sundayNight = OldUsageDashboardWidget(activity, serverTime(Calendar.MARCH, 10, 23, 30), Bus())
        // 10 March 2024 is a Sunday and 11 March a Monday; at 23:30 both would fall on the next
        // day in UTC, so the shading follows the server day.
        val mondayNight = OldUsageDashboardWidget(activity, serverTime(Calendar.MARCH, 11, 23, 30), Bus())
        assertEquals(Color.LTGRAY, (sundayNight.background as ColorDrawable).color)
        assertEquals(Color.WHITE, (mondayNight.background as ColorDrawable).color)
        // The month is zero-based: 11 March 2024 gives 20240211.
        assertEquals(20240211, mondayNight.day)
    }
}
