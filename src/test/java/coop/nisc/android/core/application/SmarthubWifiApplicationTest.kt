/*
 * Checks under Robolectric that the running test application is a SmarthubWifiApplication and
 * that, once that application has started, the shared Toothpick injector can already be fetched
 * without being null.
 */
package coop.nisc.android.core.application

import org.robolectric.RuntimeEnvironment
import coop.nisc.android.core.dependencyinjection.SmartHubToothpick
import coop.nisc.android.smarthubwifi.SmarthubWifiApplication
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SmarthubWifiApplicationTest {

    @Test
    fun startsWithItsScope() {
        val application = RuntimeEnvironment.getApplication()
        assertTrue(application is SmarthubWifiApplication)
        assertNotNull(SmartHubToothpick.getInjector())
    }
}
