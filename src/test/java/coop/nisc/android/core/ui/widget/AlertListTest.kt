/*
 * Exercises the AlertList widget inside a Robolectric activity. setAlerts fills the adapter, calls
 * the listener, sorts rows by type and renders the HTML detail with only web links kept. Rows are
 * built straight from the adapter. The image test runs a JDK HttpServer on loopback that serves
 * one 2000×1000 PNG and answers 404 to everything else. It idles the main looper while polling
 * AlertList's shared static memory cache until the downloads land, then checks scaling, the error
 * bitmap, a single fetch, and that a late download does not bring back a dropped alert.
 */
package coop.nisc.android.core.ui.widget

import android.app.Activity
import android.os.Looper
import android.text.Spanned
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import com.sun.net.httpserver.HttpServer
import coop.nisc.android.core.R
import coop.nisc.android.core.notification.NiscAlert
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicInteger
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class AlertListTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * Set as the content view so the list is laid out and its rows get a real width, which the
     * image scaling check relies on.
     */
    private fun shownList(): AlertList = AlertList(activity).also { activity.setContentView(it) }

    /**
     * A null convertView makes the adapter build a fresh row on every call.
     */
    private fun row(list: AlertList, position: Int): View = list.alertAdapter.getView(position, null, list.listView)

    private fun text(row: View, id: Int): CharSequence = row.findViewById<TextView>(id).text

    @Test
    fun setAlertsShowsSortedRowsWithTitlesAndNetworkLinksOnly() {
        val list = shownList()
        var changes = 0
        list.setAlertListener { changes++ }
        // With no alerts yet, the empty view is the one shown.
        assertEquals(View.VISIBLE, list.findViewById<View>(android.R.id.empty).visibility)

        list.setAlerts(listOf(
            NiscAlert("low", "Meter", "Read <a href=\"https://example.com/a\">here</a> or <a href=\"file:///etc/x\">there</a>"),
            NiscAlert("CRITICAL", "", "Outage")))

        // One setAlerts call gives one listener call.
        assertEquals(1, changes)
        assertEquals(2, list.alertCount)
        // "CRITICAL" was given second and in capitals, yet it is row 0, so the type comparison
        // ignores case.
        val critical = row(list, 0)
        assertTrue(AlertList.isAlert(critical))
        // A blank title is replaced by the empty-drawer string.
        assertEquals(activity.getString(R.string.home_text_notification_drawer_empty), text(critical, R.id.nisc_notification_title))
        val low = row(list, 1)
        assertEquals("Meter", text(low, R.id.nisc_notification_title))
        val detail = text(low, R.id.nisc_notification_detail) as Spanned
        assertEquals("Read here or there", detail.toString())
        assertEquals(listOf("https://example.com/a"), detail.getSpans(0, detail.length, URLSpan::class.java).map { it.url })
    }

    @Test
    fun alertsAreOrderedCriticalHighNormalLowThenOthers() {
        val list = shownList()
        // Mixes cases, a null type and an unknown type to cover every ordering branch.
        list.setAlerts(listOf("other", "Low", null, "normal", "HIGH", "critical", "low").map { NiscAlert(it, "t", "d") })

        val types = (0 until list.alertCount).map { list.alertAdapter.getItem(it)!!.type }
        assertEquals(listOf("critical", "HIGH", "normal"), types.take(3))
        // Types of equal rank have no fixed order among themselves, so only the set is compared.
        assertEquals(setOf("Low", "low"), types.subList(3, 5).toSet())
        // Unknown and null types both sort after every known type.
        assertEquals(setOf("other", null), types.drop(5).toSet())
    }

    @Test
    fun imagesAreFetchedOnceScaledToTheRowAndFailuresGetTheErrorImage() {
        // A 2:1 image, so once it is scaled to the row width its height must be half that width.
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(2000, 1000, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        val fetches = AtomicInteger()
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { exchange ->
            if (exchange.requestURI.path == "/wide.png") {
                fetches.incrementAndGet()
                exchange.sendResponseHeaders(200, png.size.toLong())
                exchange.responseBody.write(png)
            } else {
                // A length of -1 sends the 404 with no body.
                exchange.sendResponseHeaders(404, -1)
            }
            exchange.close()
        }
        server.start()
        try {
            val base = "http://127.0.0.1:${server.address.port}"
            val list = shownList()
            // Three images: one served, one answered 404, and one with a mailto source that is not
            // awaited below.
            list.setAlerts(listOf(NiscAlert("HIGH", "Storm", "<img src=\"$base/wide.png\"><img src=\"$base/missing.png\"><img src=\"mailto:a@b.c\">")))

            val looper = shadowOf(Looper.getMainLooper())
            // A ten-second cap shared with the later wait, so a hung download fails the test
            // instead of blocking it.
            val deadline = System.currentTimeMillis() + 10_000
            // Downloads run off the main thread; idling the looper lets their posted results
            // apply, and the sleep gives the downloads time.
            while ((AlertList.memoryCache.get("$base/wide.png") == null || AlertList.memoryCache.get("$base/missing.png") == null)
                && System.currentTimeMillis() < deadline) {
                looper.idle()
                Thread.sleep(20)
            }
            // Runs anything posted after the last check in the loop.
            looper.idle()

            val detailWidth = list.listView.getChildAt(0).findViewById<TextView>(R.id.nisc_notification_detail).width
            val wide = AlertList.memoryCache.get("$base/wide.png")!!
            // With the detail width w, the 2000×1000 image becomes w by w/2.
            assertEquals(detailWidth, wide.width)
            assertEquals(detailWidth / 2, wide.height)
            // A failed download is cached as the shared error bitmap itself, compared by identity.
            assertSame(AlertList.defaultErrorBitmap, AlertList.memoryCache.get("$base/missing.png"))
            // Building the row again must be served from the cache, so the server still counts one
            // fetch.
            row(list, 0)
            looper.idle()
            assertEquals(1, fetches.get())

            // A download that ends after setAlerts dropped its alert leaves the list as set.
            list.setAlerts(listOf(NiscAlert("LOW", "Late", "<img src=\"$base/wide.png?late\">")))
            // Lets the new row be built so that its download starts.
            looper.idle()
            // The cache entry appears once the late download has finished.
            while (AlertList.memoryCache.get("$base/wide.png?late") == null && System.currentTimeMillis() < deadline) {
                Thread.sleep(20)
            }
            list.setAlerts(emptyList())
            // Ten rounds of sleeping and idling give any callback from the late download a chance
            // to run.
            repeat(10) {
                Thread.sleep(20)
                looper.idle()
            }
            assertEquals(0, list.alertCount)
        } finally {
            // Stops the server even when an assertion fails.
            server.stop(0)
        }
    }
}
