package coop.nisc.android.core.util

import coop.nisc.android.core.pojo.account.Account
import coop.nisc.android.core.pojo.account.AccountDetail
import coop.nisc.android.core.pojo.account.AccountSummary
import coop.nisc.android.core.pojo.account.PrepaidBalanceInfo
import coop.nisc.android.core.pojo.bill.ClassCode
import coop.nisc.android.core.pojo.bill.RoundUpSettings
import coop.nisc.android.core.pojo.bill.RoundUpSettings.ProviderPriority
import coop.nisc.android.core.pojo.miscellaneousreceivable.Customer
import coop.nisc.android.core.pojo.servicelocation.ServiceLocation
import coop.nisc.android.core.pojo.servicelocation.ServiceLocationId
import coop.nisc.android.core.pojo.servicelocation.ServiceStatus
import coop.nisc.android.core.ui.adapter.LocationAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import java.math.BigDecimal

class UtilAccount2Test {

    private fun location(number: String, status: ServiceStatus = ServiceStatus.ACTIVE) =
        ServiceLocation(ServiceLocationId(number), null, "Electric", status)

    private fun account(vararg locations: ServiceLocation, classCode: String? = null, providers: List<String> = listOf("P1"),
                        pastDue: String = "0", balance: String = "0", due: String = "0",
                        credit: Boolean = false, check: Boolean = false) =
        Account(AccountSummary(accountBalance = BigDecimal(balance), totalAmtDue = BigDecimal(due), consClassCd = classCode),
                AccountDetail(locations.toList(), BigDecimal(pastDue), credit, check, providers), null, null)

    @Test
    fun locationsAreCountedAndMadeUnique() {
        val accounts = arrayListOf(account(location("100"), location("200")), account(location("100")))

        assertEquals(listOf("100", "200"), UtilAccount2.getUniqueServiceLocations(accounts)
            .map { it.serviceLocationId.serviceLocation }.sorted())
        assertEquals(3, UtilAccount2.getNumberOfLocations(accounts))
        assertEquals(0, UtilAccount2.getNumberOfLocations(emptyList()))
    }

    @Test
    fun prepaidTotalsAddUp() {
        val info = UtilAccount2.getPrepaidBalanceInfo(listOf(account(pastDue = "10.00", balance = "1", due = "2"),
                                                             account(pastDue = "5.50", balance = "3", due = "4")))

        assertEquals(PrepaidBalanceInfo(BigDecimal("15.50"), BigDecimal("4"), BigDecimal("6")), info)
        assertEquals(PrepaidBalanceInfo(BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO),
                     UtilAccount2.getPrepaidBalanceInfo(emptyList()))
    }

    @Test
    fun creditAndCheckAreAllowedWhenAnyAccountOrCustomerAllowsThem() {
        assertEquals(Pair(true, false), UtilAccount2.allowCreditOrCheckPayments(listOf(account(credit = true), account()), emptyList()))
        assertEquals(Pair(false, true), UtilAccount2.allowCreditOrCheckPayments(listOf(account()), listOf(Customer(false, true))))
        assertEquals(Pair(false, false), UtilAccount2.allowCreditOrCheckPayments(emptyList(), emptyList()))
    }

    @Test
    fun roundUpEligibility() {
        val codes = listOf(ClassCode.BUDGET, ClassCode("R1"))
        fun settings(budget: List<String>?, regular: List<String>?, providers: List<String>? = listOf("P1", "P1")) =
            RoundUpSettings(providers?.map { ProviderPriority(it, 1) }, budget, regular)
        val budget = account(classCode = ClassCode.BUDGET.classCode)
        val regular = account(classCode = "R1")

        assertTrue(UtilAccount2.isEligibleForRoundUp(budget, codes, settings(listOf("WEB"), null)))
        assertFalse(UtilAccount2.isEligibleForRoundUp(budget, codes, settings(emptyList(), listOf("WEB"))))
        assertTrue(UtilAccount2.isEligibleForRoundUp(regular, codes, settings(null, listOf("WEB"))))
        assertFalse(UtilAccount2.isEligibleForRoundUp(regular, codes, settings(listOf("WEB"), null)))
        assertFalse(UtilAccount2.isEligibleForRoundUp(account(classCode = "R2"), codes, settings(null, listOf("WEB"))))
        assertFalse(UtilAccount2.isEligibleForRoundUp(regular, codes, settings(null, listOf("WEB"), listOf("P9"))))
        assertFalse(UtilAccount2.isEligibleForRoundUp(regular, codes, settings(null, listOf("WEB"), null)))
    }

    @Test
    fun findsTheFirstAccountHoldingALocation() {
        val first = account(location("100"))
        val accounts = listOf(account(location("200")), first, account(location("100")))

        assertSame(first, UtilAccount2.getAccountForServiceLocation(accounts, location("100")))
        assertNull(UtilAccount2.getAccountForServiceLocation(accounts, location("300")))
    }

    @Test
    fun locationsSortByStatusThenNumber() {
        val sorted = listOf(location("2"), location("1", ServiceStatus.INACTIVE), location("3"))
            .map { LocationAdapter.ServiceLocationAndAccount(it, null) }
            .sortedWith(UtilAccount2.serviceLocationAndAccountComparator)

        assertEquals(listOf("2", "3", "1"), sorted.map { it.srvLoc.serviceLocationId.serviceLocation })
    }
}
