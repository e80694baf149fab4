/*
 * Sets a PowerUsageViewModel's two injected lateinit properties by looking up an instance of each
 * property's type in the given Toothpick scope.
 */
package coop.nisc.android.core.viewmodel

import coop.nisc.android.core.accounts.AccountRetrievalModel
import coop.nisc.android.core.server.provider.OldDefaultDatabaseIntervalReadingProvider
import toothpick.MemberInjector
import toothpick.Scope

class `PowerUsageViewModel$$MemberInjector` : MemberInjector<PowerUsageViewModel> {
    /**
     * This must run before loadAccounts or generateMetersToAccountMap, since reading either
     * unassigned lateinit property throws.
     */
    override fun inject(target: PowerUsageViewModel, scope: Scope) {
        target.accountRetrievalModel = scope.getInstance(AccountRetrievalModel::class.java)
        target.intervalReadingProvider = scope.getInstance(
            OldDefaultDatabaseIntervalReadingProvider::class.java
        )
    }
}
