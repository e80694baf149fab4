/*
 * Robolectric tests of PowerUsageViewModel against the local CloudApiServer: each test logs in as
 * a user of the server's default data, starts a load and checks what the model posted. Observers
 * attached when the test is built record every value of the loading, error and meter-map LiveData
 * in order. Posted values reach observers only when the main looper runs, so await idles it in a
 * loop until the recorded values reach the expected count or ten seconds pass. The cases cover the
 * account-to-meter map, the single-meter skip, the no-meters error, a stopped server, loading only
 * once, cached accounts reused by a new model, and selected-account notifications.
 */
package coop.nisc.android.core.viewmodel

import android.os.Looper
import androidx.lifecycle.LiveData
import cloudapi.CloudApiServer
import coop.nisc.android.core.R
import coop.nisc.android.core.model.logIn
import coop.nisc.android.core.pojo.account.Account
import coop.nisc.android.core.pojo.account.AccountServiceMap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PowerUsageViewModelTest {

    /**
     * Port 0 lets the system pick a free port; stopServer stops the server after each test.
     */
    private val server = CloudApiServer.start(0, CloudApiServer.DEFAULT_DATA)
    private val model = PowerUsageViewModel()
    /**
     * The recorders are attached before any load starts, so they catch every value from the first
     * one.
     */
    private val loadings = model.liveLoading.values()
    private val errors = model.liveError.values()
    private val maps = model.liveMeterToAccountMap.values()

    @After
    fun stopServer() = server.stop()

    /** Every value the LiveData gives an observer on the main looper. */
    private fun <T> LiveData<T>.values() = ArrayList<T?>().also { values -> observeForever { values.add(it) } }

    /** Runs the main looper until the condition holds. */
    private fun await(condition: () -> Boolean) {
        // After ten seconds check throws IllegalStateException with the message timed out.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // Idling runs everything posted to the main looper; the short sleep spaces out the
            // passes.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun loadMeters(username: String, password: String) {
        logIn(server, username, password)
        model.startLoadingMetersToAccountMap(AccountServiceMap())
        // A meter load is done after three loading values, which the first test shows as true,
        // false, false.
        await { loadings.size == 3 }
    }

    @Test
    fun mapsTheAccountsByCustomerToTheirMetersAllPreselected() {
        loadMeters("member@example.coop", "member-password")

        val map = maps.single()!!
        // Accounts come in key order 2002 then 1001, and each account's meters are sorted by
        // number before comparing.
        assertEquals(listOf(2002L, 1001L), map.keys.map { it.account })
        // M-200 has a base id but no stored meter: its entry carries the number alone.
        assertEquals(listOf(listOf("M-200" to null), listOf("M-100" to "M-100", "M-101" to "M-101")),
                     map.values.map { meters -> meters.map { it.meterNumber to it.meter?.meterNumber }.sortedBy { it.first } })
        // Every meter number is selected, loading goes true, false, false, no error is posted, and
        // the skip flag is never set.
        assertEquals(listOf("M-100", "M-101", "M-200"), model.liveSelectedMeters.value!!.sorted())
        assertEquals(listOf(true, false, false), loadings)
        assertEquals(emptyList<Int>(), errors)
        assertNull(model.liveShouldSkipScreen.value)
    }

    @Test
    fun selectsTheOnlyMeterAndSkipsTheScreen() {
        // This recorder must be attached before loading, or the skip value would be missed.
        val skips = model.liveShouldSkipScreen.values()
        loadMeters("admin@example.coop", "admin-password")

        // The admin user's only meter, M-300, is selected and the skip is signalled once, while
        // the posted map is empty.
        assertEquals(listOf(true), skips)
        assertEquals(listOf(HashMap<Account, Any>()), maps)
        assertEquals(listOf("M-300"), model.liveSelectedMeters.value)
    }

    @Test
    fun reportsAccountsWithoutMeters() {
        loadMeters("nometers@example.coop", "nometers-password")

        // A user whose accounts have no meters gets the no-meters message once, an empty map and
        // an empty selection.
        assertEquals(listOf(R.string.bill_pay_dialog_no_meters), errors)
        assertEquals(listOf(HashMap<Account, Any>()), maps)
        assertEquals(listOf<String>(), model.liveSelectedMeters.value)
    }

    @Test
    fun reportsTheGenericErrorWhenTheCloudApiIsDown() {
        val accounts = model.liveAccounts.values()
        logIn(server, "member@example.coop", "member-password")
        // Stopping the server after login makes the account request fail.
        server.stop()

        model.startLoadingAccounts(AccountServiceMap())
        // An account load is done after two loading values.
        await { loadings.size == 2 }

        // The failure posts the generic account error and never posts an account list.
        assertEquals(listOf(R.string.account_error_loading_accounts_generic), errors)
        assertEquals(emptyList<List<Account>>(), accounts)
    }

    @Test
    fun loadsOnlyOnce() {
        val accounts = model.liveAccounts.values()
        logIn(server, "member@example.coop", "member-password")

        model.startLoadingAccounts(AccountServiceMap())
        await { loadings.size == 2 }
        // Both loads are called again after the first finished; the sleep and idle give any new
        // work time to post before the checks.
        model.startLoadingAccounts(AccountServiceMap())
        model.startLoadingMetersToAccountMap(AccountServiceMap())
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()

        // Sorted by amount due, as the account cache gives them.
        assertEquals(listOf(listOf(1001L, 2002L)), accounts.map { list -> list!!.map { it.account } })
        // Only one loading cycle is recorded, and the meter map load posts nothing.
        assertEquals(listOf(true, false), loadings)
        assertEquals(emptyList<Any>(), maps)
    }

    @Test
    fun aNewModelTakesTheCachedAccountsWithoutTheCloudApi() {
        logIn(server, "member@example.coop", "member-password")
        model.startLoadingAccounts(AccountServiceMap())
        await { loadings.size == 2 }
        // With the server stopped, the second model can get accounts only from a cache that
        // outlives the first model.
        server.stop()

        val next = PowerUsageViewModel()
        val accounts = next.liveAccounts.values()
        next.startLoadingAccounts(AccountServiceMap())
        await { accounts.isNotEmpty() }

        assertEquals(listOf(listOf(1001L, 2002L)), accounts.map { list -> list!!.map { it.account } })
        // The second model posts no error.
        assertEquals(emptyList<Int>(), next.liveError.values())
    }

    @Test
    fun notifiesObserversOfSelectedAccounts() {
        val selections = ArrayList<List<Account>>()
        // Each value is copied, so later changes to the selection list cannot alter what was
        // recorded.
        model.liveSelectedAccounts.observeForever { selections.add(ArrayList(it)) }
        val account = Account()

        model.addSelectedAccount(account)
        model.removeSelectedAccount(account)
        // Three values arrive: the initial empty selection, the one after the add, and the empty
        // one after the remove.
        await { selections.size == 3 }

        assertEquals(listOf(listOf(), listOf(account), listOf()), selections)
    }
}
