/*
 * Exercises the Room-backed AccountRepository taken from the app's Toothpick scope. Each test
 * stores accounts built by the account and location helpers through add, then reads them back
 * through the repository's queries, filters and updates. Every repository call goes through io,
 * which runs it on the IO dispatcher and blocks until it finishes, so the asserts see completed
 * writes. The tests expect to start with an empty store, as timestampAddReplacingAndClear checks
 * before its first add.
 */
package coop.nisc.android.core.database.repository

import coop.nisc.android.core.dependencyinjection.SmartHubToothpick
import coop.nisc.android.core.pojo.account.Account
import coop.nisc.android.core.pojo.account.AccountDetail
import coop.nisc.android.core.pojo.account.AccountId
import coop.nisc.android.core.pojo.account.AccountSummary
import coop.nisc.android.core.pojo.account.SystemId
import coop.nisc.android.core.pojo.meter.Meter
import coop.nisc.android.core.pojo.payment.NiscEAcct
import coop.nisc.android.core.pojo.reading.PresentmentProfile
import coop.nisc.android.core.pojo.service.ServicePoint
import coop.nisc.android.core.pojo.servicelocation.ServiceLocation
import coop.nisc.android.core.pojo.servicelocation.ServiceLocationId
import coop.nisc.android.core.pojo.servicelocation.ServiceStatus
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountRepositoryTest {

    private val repository = SmartHubToothpick.getInjector().getInstance(AccountRepository::class.java)

    // Room refuses queries on the main thread, which is the test thread here.
    private fun <T> io(block: () -> T): T = runBlocking(Dispatchers.IO) { block() }

    /**
     * Builds an active service location with one meter on channel 1, one default service point and
     * the matching meter-to-base-id map, so a test can check that each kind of sub data comes
     * back.
     */
    private fun location(number: String, meterNumber: String, baseId: String) =
        ServiceLocation(ServiceLocationId(number), null, "", ServiceStatus.ACTIVE).apply {
            meters = listOf(Meter(meterNumber = meterNumber, channel = 1, externalBaseId = baseId))
            servicePoints = listOf(ServicePoint())
            meterNumbersToExternalMeterBaseIds = mapOf(meterNumber to baseId)
        }

    /**
     * The account number is passed both inside AccountId and as the last constructor argument. The
     * provider description is built from the provider, which getProviderDescriptions is checked
     * against, and every account gets a past amount due of 1.25 and the providers list of its
     * provider then "X".
     */
    private fun account(number: Long, provider: String, service: String, amountDue: String, vararg locations: ServiceLocation) =
        Account(AccountSummary(AccountId(number, provider, "SOR", "E1", "C1"), service, "$provider description",
                               totalAmtDue = BigDecimal(amountDue)),
                AccountDetail(locations.toList(), BigDecimal("1.25"), allowCcPymnt = true, providers = listOf(provider, "X")),
                7L, number)

    /**
     * Stores account 1 with the combined "Electric | Water" service at location 100 and account 2
     * with only Electric at location 200; the filter tests tell the two apart by this.
     */
    private fun addTwo() = io {
        repository.add(listOf(account(1, "P1", "Electric | Water", "10.50", location("100", "M1", "B1")),
                              account(2, "P2", "Electric", "99.99", location("200", "M2", "B2"))), null)
    }

    @Test
    fun addsAccountsAndReadsThemBackWithSubDataByAmountDue() {
        addTwo()
        val accounts = io { repository.getAccounts(null) }

        // Account 2 owes 99.99 and account 1 owes 10.50, so the order 2 then 1 shows that the
        // larger amount due is listed first; accounts[1] below is therefore account 1.
        assertEquals(listOf(2L, 1L), accounts.map { it.summary.id.acctNbr })
        val first = accounts[1]
        assertEquals(BigDecimal("10.50"), first.summary.totalAmtDue)
        assertEquals(BigDecimal("1.25"), first.detail.pastAmtDue)
        assertEquals(listOf("P1", "X"), first.detail.providers)
        assertTrue(first.detail.allowCcPymnt)
        assertEquals(SystemId("SOR", "E1", "C1", "", 0L), first.summary.id.systemID)
        assertNull(first.summary.recurringPaymentMethod)
        val location = first.detail.servLocs.single()
        assertEquals("100", location.serviceLocationId.serviceLocation)
        // The location helper sets neither account number nor service type, so both must come from
        // the owning account when the sub data is read back.
        assertEquals(1L, location.accountNumber)
        assertEquals("Electric | Water", location.serviceType)
        assertEquals(ServiceStatus.ACTIVE, location.serviceStatus)
        assertEquals(mapOf("M1" to "B1"), location.meterNumbersToExternalMeterBaseIds)
        val meter = location.meters!!.single()
        assertEquals("M1", meter.meterNumber)
        assertEquals("B1", meter.meterId.externalBaseId)
        assertEquals(PresentmentProfile("M1"), meter.presentmentProfile)
        val point = location.servicePoints.single()
        assertEquals(1L, point.accountNumber)
        assertEquals("100", point.serviceLocationNumber)

        assertEquals(listOf("100"), io { repository.getServiceLocations(1) }.map { it.serviceLocationId.serviceLocation })
        assertArrayEquals(arrayOf("M1"), io { repository.getMeterStringArray(100) })
        // A location number with no stored meters still yields a one-element array holding an
        // empty string, not an empty array.
        assertArrayEquals(arrayOf(""), io { repository.getMeterStringArray(300) })
    }

    @Test
    fun serviceTypeFilterKeepsAccountsWithAMatchingService() {
        addTwo()

        assertEquals(listOf(1L), io { repository.getAccounts(mutableListOf("water")) }.map { it.summary.id.acctNbr })
        // Filter matching ignores case, and both stored accounts offer Electric; an empty filter
        // list, like null, keeps every account.
        assertEquals(2, io { repository.getAccounts(mutableListOf("ELECTRIC")) }.size)
        assertEquals(2, io { repository.getAccounts(mutableListOf()) }.size)
    }

    @Test
    fun subDataFilterKeepsLocationsOfAMatchingServicePiece() {
        addTwo()
        // With a filter and the true flag, populateSubData drops the locations that do not match
        // but keeps the accounts themselves, so account 2 stays in the list with no locations.
        val accounts = io { repository.populateSubData(repository.getAccounts(null), listOf("water"), true) }

        // "Electric | Water" matches "water" with the spaces around "|" left out.
        assertEquals(listOf(listOf(), listOf("100")),
                     accounts.map { account -> account.detail.servLocs.map { it.serviceLocationId.serviceLocation } })
    }

    @Test
    fun updatesBankDraftAndPrintedBillByAccountNumber() {
        addTwo()
        val drafted = account(1, "P1", "Electric | Water", "10.50").let {
            // This copy of account 1 has no locations and null last arguments and carries only the
            // new summary fields; the updates find the stored row by its account number.
            Account(it.summary.copy(bankDraftTimestamp = 5L, isPrintedBillOn = true), it.detail, null, null)
        }
        io {
            repository.updateBankDraftDates(listOf(drafted))
            repository.updatePrintedBillOn(listOf(drafted))
        }
        val (two, one) = io { repository.getAccounts(null) }.map { it.summary }

        assertEquals(5L, one.bankDraftTimestamp)
        // Setting a bank draft timestamp is what gives account 1 a NiscEAcct recurring payment
        // method; account 2, left at 0, keeps none.
        assertTrue(one.recurringPaymentMethod is NiscEAcct)
        assertTrue(one.isPrintedBillOn)
        assertEquals(0L, two.bankDraftTimestamp)
        assertNull(two.recurringPaymentMethod)
        assertFalse(two.isPrintedBillOn)

        io { repository.turnPrintedBillOffForEveryAccount() }
        assertFalse(io { repository.getAccounts(null) }.any { it.summary.isPrintedBillOn })
    }

    @Test
    fun providerDescriptionsAreKeyedByProvider() {
        io { repository.add(listOf(account(1, "P1", "Electric", "1"), account(1, "P2", "Electric", "1"),
                                   account(2, "P3", "Electric", "1")), null) }

        // Account 1 was stored under two providers, so its map holds both descriptions; account
        // 2's P3 is left out, and an unknown account number gives an empty map.
        assertEquals(mapOf("P1" to "P1 description", "P2" to "P2 description"), io { repository.getProviderDescriptions(1) })
        assertTrue(io { repository.getProviderDescriptions(3) }.isEmpty())
    }

    @Test
    fun timestampAddReplacingAndClear() {
        assertEquals(-1L, io { repository.getTimestamp() })
        assertTrue(io { repository.isEmpty() })

        val before = System.currentTimeMillis()
        addTwo()
        // The timestamp is taken when add runs, so it is no earlier than the time read just before
        // the add.
        assertTrue(io { repository.getTimestamp() } >= before)
        assertFalse(io { repository.isEmpty() })

        // A second add replaces the stored accounts and their locations.
        io { repository.add(listOf(account(3, "P3", "Water", "1", location("300", "M3", "B3"))), null) }
        assertEquals(listOf(3L), io { repository.getAccounts(null) }.map { it.summary.id.acctNbr })
        assertTrue(io { repository.getServiceLocations(1) }.isEmpty())

        io { repository.clear() }
        assertTrue(io { repository.isEmpty() })
        assertEquals(-1L, io { repository.getTimestamp() })
        // Clear removes stored meters as well, so location 300 falls back to the single empty
        // string.
        assertArrayEquals(arrayOf(""), io { repository.getMeterStringArray(300) })
    }
}
