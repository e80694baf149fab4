/*
 * Runs the interval reading service end to end against a local cloud API server and checks what it
 * leaves in the database cache. Before each test the server is started from its default data and a
 * member signs in, and after each test the server is stopped, so every test fetches with a
 * signed-in session. The fetch helper sends the app's own request intent, checks that the manifest
 * routes it to OldIntervalReadingProviderService, and runs the handler on an IO thread. The test
 * then reads the summarized readings back through the injected database provider.
 */
package coop.nisc.android.core.server.service

import cloudapi.CloudApiServer
import coop.nisc.android.core.dependencyinjection.SmartHubToothpick
import coop.nisc.android.core.graph.view.ViewType
import coop.nisc.android.core.model.logIn
import coop.nisc.android.core.pojo.meter.MeterId
import coop.nisc.android.core.pojo.reading.FlowDirection
import coop.nisc.android.core.pojo.reading.Industry
import coop.nisc.android.core.pojo.reading.OldIntervalReadingRequest
import coop.nisc.android.core.pojo.reading.UnitsOfMeasure
import coop.nisc.android.core.server.provider.OldDatabaseIntervalReadingProvider
import coop.nisc.android.core.util.OldUtilIntervalReading
import coop.nisc.android.core.util.UtilDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The data file of the cloud API stand-in has Day reads of meter M-100 at 0, 1 and 2 o'clock on
 * 2 January 2024 and at 0 o'clock on 3 January, server time.
 */
@RunWith(RobolectricTestRunner::class)
class OldIntervalReadingProviderServiceTest {

    private lateinit var cloudApi: CloudApiServer
    private val meterId = MeterId("M-100", null, 1, UnitsOfMeasure.KWH, Industry.ELECTRIC, "ML-100", null)
    /**
     * A getter rather than a stored value, so each access asks the injector again, after setup has
     * signed in.
     */
    private val cache get() = SmartHubToothpick.getInjector().getInstance(OldDatabaseIntervalReadingProvider::class.java)

    @Before
    fun startCloudApiAndSignIn() {
        cloudApi = CloudApiServer.start(0, CloudApiServer.DEFAULT_DATA)
        logIn(cloudApi, "member@example.coop", "member-password")
    }

    @After
    fun stopCloudApi() = cloudApi.stop()

    /**
     * clear() zeroes every field first, so the result is midnight server time of that day; month 0
     * is January.
     */
    private fun january(day: Int) =
        UtilDate.getServerCalendarInstance().apply { clear(); set(2024, 0, day) }.timeInMillis

    private fun request(start: Long, end: Long) =
        OldIntervalReadingRequest("1", "SL-1", meterId, start, end, ViewType.Day, UnitsOfMeasure.KWH)

    // Room refuses queries on the main thread, which is the test thread here.
    private fun <T> io(block: () -> T): T = runBlocking(Dispatchers.IO) { block() }

    /**
     * Sends the app's intent to the service the manifest declares; the service handles it on a
     * worker thread.
     */
    private fun fetch(request: OldIntervalReadingRequest) {
        val application = RuntimeEnvironment.getApplication()
        application.startService(OldUtilIntervalReading.getIntentForRequest(application, request))
        val intent = shadowOf(application).nextStartedService
        // Fails early if the intent resolves to some other component than the service that is
        // built and run below.
        assertEquals(OldIntervalReadingProviderService::class.java.name, application.packageManager.getServiceInfo(intent.component!!, 0).name)
        val service = Robolectric.buildIntentService(OldIntervalReadingProviderService::class.java, intent).create().get()
        // Run off the test thread because the handler's Room writes would be refused on the main
        // thread.
        io { service.onHandleIntent(intent) }
    }

    @Test
    fun storesTheFetchedReadingsOfADay() {
        // The end is one millisecond before midnight of 3 January, so the read at 0 o'clock on 3
        // January falls outside and only three readings are expected.
        val day = request(january(2), january(3) - 1)

        fetch(day)

        // The keys 0, 3600 and 7200 match the reads at 0, 1 and 2 o'clock, one hour apart.
        assertEquals(mapOf(0 to 1.5, 3600 to 2.25, 7200 to 0.75),
            io { cache.getSummarizedReadings(day) }[FlowDirection.FORWARD]!![meterId]!!.mapValues { it.value.metrics.total })
    }
}
