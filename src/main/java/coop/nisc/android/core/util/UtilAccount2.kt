package coop.nisc.android.core.util

import coop.nisc.android.core.database.repository.AccountRepository
import coop.nisc.android.core.pojo.account.Account
import coop.nisc.android.core.pojo.account.PrepaidBalanceInfo
import coop.nisc.android.core.pojo.bill.ClassCode
import coop.nisc.android.core.pojo.bill.RoundUpSettings
import coop.nisc.android.core.pojo.miscellaneousreceivable.Customer
import coop.nisc.android.core.pojo.servicelocation.ServiceLocation
import coop.nisc.android.core.ui.adapter.LocationAdapter
import java.math.BigDecimal
import javax.inject.Inject
import kotlin.comparisons.compareValues

/**
 * Utility class for interacting with Account objects.
 */
class UtilAccount2 @Inject constructor(
    accountRepository: AccountRepository
) {
    companion object {
        private val serviceStatusComparator =
            Comparator<LocationAdapter.ServiceLocationAndAccount> { o, o2 ->
                compareValues(o.srvLoc.serviceStatus, o2.srvLoc.serviceStatus)
            }

        /**
         * Sorts ServiceLocationAndAccount objects by ServiceStatus and then ServiceLocation text.
         */
        val serviceLocationAndAccountComparator = Comparator<LocationAdapter.ServiceLocationAndAccount> { o, o2 ->
            val compare = serviceStatusComparator.compare(o, o2)
            // Equal service statuses fall back to the location text. compareValues orders null
            // before any non-null value.
            if (compare == 0) {
                compareValues(o.srvLoc.serviceLocationId.serviceLocation,
                    o2.srvLoc.serviceLocationId.serviceLocation)
            } else compare
        }

        /**
         * Gets a list of unique ServiceLocation objects from a list of Account objects.
         * @param accounts The accounts.
         * @return The unique service locations.
         */
        fun getUniqueServiceLocations(accounts: ArrayList<Account>): ArrayList<ServiceLocation> {
            // Keyed by location text, so a location listed under several accounts appears once,
            // and the last one seen wins. The result follows HashMap order, not input order.
            val uniqueSet = HashMap<String, ServiceLocation>()
            for (a in accounts) {
                for (s in a.detail.servLocs) {
                    uniqueSet[s.serviceLocationId.serviceLocation] = s
                }
            }
            return ArrayList(uniqueSet.values.toList())
        }

        /**
         * Gets the number of locations in the list of accounts
         * @param accounts The list of accounts
         * @return The number of locations
         */
        fun getNumberOfLocations(accounts: List<Account>): Int {
            // Counts every entry, so a location shared by two accounts is counted twice, unlike
            // getUniqueServiceLocations. An empty list gives 0.
            var locations = 0
            for (account in accounts) {
                locations = locations + account.detail.servLocs.size
            }
            return locations
        }

        /**
         * Gets the amount due and balance of prepaid accounts.
         * @param prepaidAccounts The prepaid accounts.
         * @return The PrepaidBalanceInfo that represents the accounts.
         */
        fun getPrepaidBalanceInfo(prepaidAccounts: List<Account>): PrepaidBalanceInfo {
            // Sums start at zero, so an empty list yields all-zero totals. Two accounts past due
            // 10.00 and 5.50 give 15.50.
            var pastDueBalance = BigDecimal.ZERO
            var prepaidBalance = BigDecimal.ZERO
            var totalDue = BigDecimal.ZERO
            for (account in prepaidAccounts) {
                pastDueBalance = pastDueBalance.add(account.detail.pastAmtDue)
                prepaidBalance = prepaidBalance.add(account.summary.accountBalance)
                totalDue = totalDue.add(account.summary.totalAmtDue)
            }
            return PrepaidBalanceInfo(pastDueBalance, prepaidBalance, totalDue)
        }

        /**
         * Iterates through each account and customer to check whether credit and check payments are allowed.
         * @param accounts The accounts to query
         * @param customers The customers to query
         * @return Returns a Pair<Boolean, Boolean>. Boolean1 is set to true if any
         * accounts or customers have credit card payments allowed. Boolean2 is set to true if any
         * accounts or customers have check payments allowed.
         */
        fun allowCreditOrCheckPayments(accounts: List<Account>, customers: List<Customer>): Pair<Boolean, Boolean> {
            var creditAllowed = false
            var checkAllowed = false
            for (account in accounts) {
                // Each flag only moves from false to true, so one allowing account or customer is
                // enough. Empty lists give (false, false).
                creditAllowed = creditAllowed or account.detail.allowCcPymnt
                checkAllowed = checkAllowed or account.detail.allowChkPymnt
            }
            for (customer in customers) {
                creditAllowed = creditAllowed or customer.creditCardPaymentAllowed
                checkAllowed = checkAllowed or customer.checkPaymentAllowed
            }
            return Pair(creditAllowed, checkAllowed)
        }

        /**
         * Checks to see if the [account] is eligible for rounding up.
         */
        fun isEligibleForRoundUp(
            account: Account,
            eligibleClassCodes: List<ClassCode>,
            roundUpSettings: RoundUpSettings
        ): Boolean {
            // A null provider map skips the whole block and returns false. toSet drops providers
            // listed at several priorities.
            roundUpSettings.providerToPriority?.map { it.provider }?.toSet()?.let {
                if (isAccountProviderInProviderCollection(account, it)) {
                    // Budget accounts need enrollment methods allowed for budget
                    if (account.summary.consClassCd == ClassCode.BUDGET.classCode) {
                        if (UtilCollection.isNullOrEmpty(roundUpSettings.allowedEnrollmentMethodsForBudget)) {
                            return false
                        }
                    } else {
                        // All other accounts need regular enrollment methods
                        if (UtilCollection.isNullOrEmpty(roundUpSettings.allowedEnrollmentMethods)) {
                            return false
                        }
                    }

                    // The first matching class code returns true. No match falls through to false.
                    for (classCode in eligibleClassCodes) {
                        if (classCode.classCode == account.summary.consClassCd) {
                            return true
                        }
                    }
                }
            }

            return false
        }

        /**
         * Checks to see if the [account] has a provider in [providerCollection]
         */
        fun isAccountProviderInProviderCollection(account: Account, providerCollection: Iterable<String>) =
            providerCollection.intersect(account.detail.providers)
                .isNotEmpty()

        /**
         * Retrieves the account that contains [servLoc].
         * @return The Account or null if the ServiceLocation is not a part of any Account.
         */
        fun getAccountForServiceLocation(accounts: List<Account>, servLoc: ServiceLocation): Account? {
            for (account in accounts) {
                for (s in account.detail.servLocs) {
                    // Accounts are scanned in list order, so if several accounts hold the same
                    // location, the first one is returned.
                    if (s.serviceLocationId == servLoc.serviceLocationId) {
                        return account
                    }
                }
            }
            return null
        }
    }
}
