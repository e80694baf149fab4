/*
 * Runs the app's injected LoginModel against a local CloudApiServer loaded from its default data
 * file, optionally edited per test, and checks what a login stores in the provider preferences.
 * start stops any previous server, writes the edited JSON to a temporary file, starts a server on
 * a free port and stores its URL as the selected cloud, so it has to run before any login.
 * Failures surface as a DataProviderException carrying a result code, or as
 * IllegalArgumentException for missing input. pointAt and logIn are top-level, so they can be
 * called outside this class.
 */
package coop.nisc.android.core.model

import android.content.SharedPreferences
import cloudapi.CloudApiServer
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import coop.nisc.android.core.annotation.Global
import coop.nisc.android.core.database.impl.NiscMobileRoomDatabase
import coop.nisc.android.core.dependencyinjection.SmartHubToothpick
import coop.nisc.android.core.dependencyinjection.provider.SelectedCloudProvider
import coop.nisc.android.core.pojo.meter.Meter
import coop.nisc.android.core.pojo.two_factor_auth.AuthenticationRequest
import coop.nisc.android.core.preference.PreferenceManager
import coop.nisc.android.core.server.response.DataProviderException
import coop.nisc.android.core.util.UtilAuth
import coop.nisc.android.core.util.UtilCrypto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** Points the started app at the stand-in. */
fun pointAt(server: CloudApiServer) {
    // commit writes synchronously, so the URL is stored before this call returns.
    SmartHubToothpick.getInjector().getInstance(SharedPreferences::class.java, Global::class.java.name).edit()
        .putString(SelectedCloudProvider.SELECTED_CLOUD_KEY, server.url).commit()
}

/** Points the started app at the stand-in and logs the user in through LoginModel from the app scope, as the app does. */
fun logIn(server: CloudApiServer, username: String, password: String) {
    pointAt(server)
    // The username also serves as the email argument.
    val response = SmartHubToothpick.getInjector().getInstance(LoginModel::class.java).login(AuthenticationRequest(username, password), username)
    // Anything but a SUCCESS status, including a null response, fails with an
    // IllegalStateException naming the user.
    check(response?.status == "SUCCESS") { "$username did not log in" }
}

@RunWith(RobolectricTestRunner::class)
class LoginModelTest {

    /**
     * The running server, or null before the first start.
     */
    private var server: CloudApiServer? = null

    /**
     * Looked up from the injector on every access.
     */
    private val preferences: SharedPreferences
        get() = SmartHubToothpick.getInjector().getInstance(PreferenceManager::class.java).providerPreferences

    /** Starts the stand-in on a free port with its data file, changed by edit, and points the app at it. */
    private fun start(edit: (JsonObject) -> Unit = {}) {
        // Stopping the earlier server lets a test restart with different data.
        server?.stop()
        // The default data is parsed fresh each time, so edits never carry over between starts.
        val data = JsonParser.parseString(File(CloudApiServer.DEFAULT_DATA).readText()).asJsonObject.also(edit)
        val file = File.createTempFile("cloud-api", ".json").apply { deleteOnExit(); writeText(data.toString()) }
        // Port 0 lets the server pick a free port.
        server = CloudApiServer.start(0, file.path).also { pointAt(it) }
    }

    @After
    fun stop() {
        server?.stop()
    }

    /**
     * The email defaults to the username; the two-factor code is null unless given.
     */
    private fun login(username: String?, password: String?, email: String? = username, twoFactorCode: String? = null) =
        SmartHubToothpick.getInjector().getInstance(LoginModel::class.java)
            .login(AuthenticationRequest(username, password, twoFactorCode = twoFactorCode), email)

    /**
     * Expects the login to throw and returns the exception's result code.
     */
    private fun resultCode(username: String, password: String) =
        assertThrows(DataProviderException::class.java) { login(username, password) }.resultCode

    /**
     * Runs the block on the IO dispatcher and blocks the test until it returns.
     */
    private fun <T> io(block: () -> T): T = runBlocking(Dispatchers.IO) { block() }

    @Test
    fun logsInAndStoresCredentialsTokensConfigurationAndNetMeters() {
        start()
        val meters = SmartHubToothpick.getInjector().getInstance(NiscMobileRoomDatabase::class.java).oldMeterDAO()
        // A meter is stored before login so that the net meter step has one to update.
        io { meters.insertMeter(Meter(meterNumber = "NM-2001", channel = 1)) }

        // The email is given in mixed case; the stored user below is lower-cased.
        assertEquals("SUCCESS", login("Member@Example.coop", "member-password")!!.status)

        val user = preferences.getString("user", null)
        assertEquals("member@example.coop", user)
        // The password is stored encrypted; decrypting it needs a key built from the user and the
        // local host, plus the stored salt.
        assertEquals("member-password", UtilCrypto.secureDecrypt(preferences.getString("password", null),
            UtilAuth.generateKeyPassword(user, "127.0.0.1"), preferences.getString("passwordSalt", null)))
        assertTrue(preferences.getString("oauthToken", null)!!.isNotEmpty())
        // The expiration is compared in seconds, so now is divided by 1000.
        assertTrue(preferences.getLong("oauthTokenExpiration", 0) > System.currentTimeMillis() / 1000)
        assertTrue(preferences.getString("oauthLoginResponseJson", null)!!.contains("member@example.coop"))
        assertTrue(preferences.getString("coopConfigJson", null)!!.contains("enableMyServicesMobile"))
        assertTrue(preferences.getString("coopDetail", null)!!.contains("failedLoginLockoutLimit"))
        assertEquals("[\"VIEW_USAGE\",\"PAY_BILL\"]", preferences.getString("userPermissions", null))
        assertTrue(preferences.getString("userProfileJson", null)!!.contains("Pat"))
        assertTrue(preferences.getString("webOauthLoginResponseJson", null)!!.contains("authorizationToken"))
        assertTrue(preferences.getString("wifiToken", null)!!.isNotEmpty())
        assertTrue(preferences.getBoolean("wifiManageableDevices", false))
        assertTrue(preferences.getString("bidgelyEligibleAccountInfo", null)!!.contains("1001"))
        // The net meter fetch runs on the io scheduler.
        val deadline = System.currentTimeMillis() + 5000
        // Polls every 100 ms, for up to 5 s, until the stored meter turns net.
        while (!io { meters.getAllMeters() }.single().isNet && System.currentTimeMillis() < deadline) Thread.sleep(100)
        assertTrue(io { meters.getAllMeters() }.single().isNet)
    }

    @Test
    fun wrongCredentialsGiveTheirCodesAndLockOutAtTheCoopLimit() {
        start()
        // An empty username or a null password is rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { login("", "member-password") }
        assertThrows(IllegalArgumentException::class.java) { login("member@example.coop", null) }
        // A success resets the count; the coop detail it loads has a limit of 3.
        login("member@example.coop", "member-password")

        // A wrong password for a known user gives 404.
        assertEquals(404, resultCode("member@example.coop", "wrong"))
        // An unknown user gives 39.
        assertEquals(39, resultCode("nobody@example.coop", "wrong"))
        // The same address in upper case still gives 404.
        assertEquals(404, resultCode("MEMBER@example.coop", "wrong"))
        // The fourth wrong attempt, the third for this address in either case, returns 40 instead
        // of 404.
        assertEquals(40, resultCode("member@example.coop", "wrong"))
        // A disabled account gives 41, even with its own password.
        assertEquals(41, resultCode("disabled@example.coop", "disabled-password"))
    }

    @Test
    fun offlineThrowsItsMessageAndTwoFactorInvalidReturnsTheResponse() {
        // An offlineMessage in the data makes this login fail with code 58 and that text.
        start { it.addProperty("offlineMessage", "Down for maintenance") }
        val offline = assertThrows(DataProviderException::class.java) { login("member@example.coop", "member-password") }
        assertEquals(58, offline.resultCode)
        assertEquals("Down for maintenance", offline.message)

        // Restarts with unedited data, so the offline message is gone.
        start()
        // An invalid code comes back as a status, not as an exception.
        assertEquals("TWO_FACTOR_INVALID", login("twofactor@example.coop", "twofactor-password", twoFactorCode = "1")!!.status)
        // No password is stored for a login that did not complete.
        assertNull(preferences.getString("password", null))
        // The right code then logs in.
        assertEquals("SUCCESS", login("twofactor@example.coop", "twofactor-password", twoFactorCode = "246810")!!.status)
    }

    @Test
    fun storedCredentialsLogInAgainWithoutATypedPassword() {
        start()
        login("member@example.coop", "member-password")
        // The encrypted password as stored after the first login.
        val stored = preferences.getString("password", null)

        val loginModel = SmartHubToothpick.getInjector().getInstance(LoginModel::class.java)

        // The stored value goes into the request in place of a typed password, with no email.
        assertEquals("SUCCESS", loginModel.login(AuthenticationRequest("member@example.coop", null, stored), null).status)
        // Without a registration email the stored password is sent, not the one typed.
        assertEquals("SUCCESS", loginModel.login(AuthenticationRequest("member@example.coop", "typed-wrong"), null).status)
    }

    @Test
    fun failedOAuthLoginStillLogsInWithoutWifiAndBidgely() {
        start()
        // This user's OAuth login fails, yet the login as a whole succeeds.
        assertEquals("SUCCESS", login("nooauth@example.coop", "nooauth-password")!!.status)

        assertNull(preferences.getString("oauthToken", null))
        assertTrue(preferences.getString("coopConfigJson", null) != null)
        assertNull(preferences.getString("webOauthLoginResponseJson", null))
        assertNull(preferences.getString("wifiToken", null))
        // The lookup defaults to true, so the flag must have been written as false.
        assertFalse(preferences.getBoolean("wifiManageableDevices", true))
        // The eligible-account info is stored as an empty string here, whereas turning the
        // integration off in the coop leaves it unset.
        assertEquals("", preferences.getString("bidgelyEligibleAccountInfo", null))
    }

    @Test
    fun wifiAndBidgelyOffInTheCoopSkipTheirSetup() {
        // Turns off wifi in the coop detail, and turns off both integration settings in the coop
        // configuration.
        start {
            it.getAsJsonObject("coopDetail").addProperty("smarthubWifiEnabled", false)
            it.getAsJsonObject("coopConfiguration").getAsJsonObject("settings").apply {
                addProperty("enableMyServicesMobile", false)
                getAsJsonObject("mobileBidgelySettings").addProperty("bidgelyIntegrationEnabled", false)
            }
        }
        assertEquals("SUCCESS", login("member@example.coop", "member-password")!!.status)

        // OAuth still runs; only the web OAuth, wifi and eligible-account steps are skipped.
        assertTrue(preferences.getString("oauthToken", null) != null)
        assertNull(preferences.getString("webOauthLoginResponseJson", null))
        assertNull(preferences.getString("wifiToken", null))
        assertNull(preferences.getString("bidgelyEligibleAccountInfo", null))
    }
}
