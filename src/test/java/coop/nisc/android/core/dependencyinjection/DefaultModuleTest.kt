/*
 * Tests the app's DefaultModule bindings against a local CloudApiServer that each test starts
 * before it runs and stops after. One test resolves every binding the module declares from the app
 * scope. The others log in or store credentials in the provider preferences and check which
 * accounts the AccountProvider call returns; that shows which HTTP client and authorization the
 * scope supplied.
 */
package coop.nisc.android.core.dependencyinjection

import android.app.Application
import android.content.SharedPreferences
import android.provider.Settings
import cloudapi.CloudApiServer
import coop.nisc.android.core.dependencyinjection.module.DefaultModule
import coop.nisc.android.core.model.logIn
import coop.nisc.android.core.model.pointAt
import coop.nisc.android.core.preference.PreferenceManager
import coop.nisc.android.core.server.provider.AccountProvider
import coop.nisc.android.core.server.response.DataProviderException
import coop.nisc.android.core.util.UtilAuth
import coop.nisc.android.core.util.UtilCrypto
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DefaultModuleTest {

    private lateinit var cloudApi: CloudApiServer
    /**
     * These getters read the scope and preferences again at each use instead of capturing them
     * when the test class is built.
     */
    private val scope get() = SmartHubToothpick.getInjector()
    private val providerPreferences get() = scope.getInstance(PreferenceManager::class.java).providerPreferences

    @Before
    fun startCloudApi() {
        // pointAt aims the app's requests at this server, so each test talks to its own instance.
        cloudApi = CloudApiServer.start(0, CloudApiServer.DEFAULT_DATA).also { pointAt(it) }
    }

    @After
    fun stopCloudApi() = cloudApi.stop()

    @Test
    fun everyBindingResolvesFromTheAppScope() {
        val application = RuntimeEnvironment.getApplication()
        assertSame(application, scope.getInstance(Application::class.java))
        // A stored coop configuration, and the Android id a device has and the host lacks.
        providerPreferences.edit().putString("coopConfigJson", "{}").commit()
        Settings.Secure.putString(application.contentResolver, Settings.Secure.ANDROID_ID, "device-id")

        // A new DefaultModule is used only to list its bindings; each one is resolved from the app
        // scope by key and name, and a null result names the binding that failed.
        for (binding in DefaultModule(application).bindingSet) {
            assertNotNull(binding.key.name + " " + binding.name, scope.getInstance(binding.key, binding.name))
        }
        // The unnamed SharedPreferences is the provider file of PreferenceManager.
        assertSame(providerPreferences, scope.getInstance(SharedPreferences::class.java))
    }

    @Test
    fun securedClientSendsTheStoredTokenAsBearer() {
        logIn(cloudApi, "member@example.coop", "member-password")

        // The logged-in member's token is sent as a Bearer header, and the server answers with
        // that member's accounts.
        assertEquals(listOf(1001L, 2002L), accountsSeen())
    }

    @Test
    fun adminModeClientsSendBasicAuth() {
        logIn(cloudApi, "member@example.coop", "member-password")
        val salt = UtilCrypto.getSalt()
        val key = UtilAuth.generateKeyPassword("admin@example.coop", "127.0.0.1")
        // Admin mode stores the password encrypted with a new salt and a key built from the admin
        // user and the address, which the client must decrypt to send Basic auth; the server then
        // answers with the admin's accounts instead of the member's.
        providerPreferences.edit().putString("auth_source", "admin").putString("user", "admin@example.coop")
            .putString("passwordSalt", salt)
            .putString("password", UtilCrypto.secureEncrypt("admin-password", key, salt)).commit()

        assertEquals(listOf(3003L), accountsSeen())
    }

    @Test
    fun securedClientWithoutTokenIsTheBasicClient() {
        providerPreferences.edit().putString("email", "member@example.coop").commit()

        // With only an email stored and no token, the call fails with result code 401.
        val error = runCatching { accountsSeen() }.exceptionOrNull() as DataProviderException
        assertEquals(401, error.resultCode)
        // The provider seeds the user with the registered email.
        assertEquals("member@example.coop", providerPreferences.getString("user", null))
    }

    /** The accounts the app's own call gets through the Secured client: those of the user it signs in as. */
    private fun accountsSeen() = scope.getInstance(AccountProvider::class.java).accounts.map { it.account }
}
