package coop.nisc.android.core.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import coop.nisc.android.core.R
import coop.nisc.android.core.accounts.AccountRetrievalModel
import coop.nisc.android.core.pojo.account.Account
import coop.nisc.android.core.pojo.account.AccountServiceMap
import coop.nisc.android.core.pojo.meter.Meter
import coop.nisc.android.core.pojo.servicelocation.ServiceLocation
import coop.nisc.android.core.server.provider.OldDefaultDatabaseIntervalReadingProvider
import coop.nisc.android.core.server.response.DataProviderException
import coop.nisc.android.core.ui.adapter.MultiMeterSelectAdapter.MeterAndCheckedStatus
import java.util.Collections
import java.util.LinkedList
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PowerUsageViewModel : ToothpickViewModel() {
    val liveShouldSkipScreen = SingleLiveEvent<Boolean>()

    val liveLoading = MutableLiveData<Boolean>()
    val liveError = MutableLiveData<Int>()
    val liveAccounts = MutableLiveData<List<Account>>()

    /**
     * Starts as an empty list so the in-place add and remove calls below always have a list to
     * change.
     */
    private val mutLiveSelectedAccounts = MutableLiveData<ArrayList<Account>>(ArrayList<Account>())
    private val mutLiveSelectedMeters = MutableLiveData<ArrayList<String>>(ArrayList<String>())
    /**
     * Stays null until generateMetersToAccountMap posts a map.
     */
    private val mutLiveMeterToAccountMap =
        MutableLiveData<HashMap<Account, ArrayList<MeterAndCheckedStatus>>>()

    @Inject
    lateinit var intervalReadingProvider: OldDefaultDatabaseIntervalReadingProvider

    @Inject
    lateinit var accountRetrievalModel: AccountRetrievalModel

    val liveSelectedAccounts: LiveData<ArrayList<Account>>
        get() = mutLiveSelectedAccounts
    val liveSelectedMeters: LiveData<ArrayList<String>>
        get() = mutLiveSelectedMeters
    val liveMeterToAccountMap: LiveData<HashMap<Account, ArrayList<MeterAndCheckedStatus>>>
        get() = mutLiveMeterToAccountMap

    /**
     * Runs loadAccounts() only once, the first time it is called.
     */
    fun startLoadingAccounts(accountServiceMap: AccountServiceMap) {
        // The same isInitialized check guards startLoadingMetersToAccountMap, so on one instance
        // these two entry points are not independent of each other.
        if (!isInitialized) {
            initialize()
            loadAccounts(accountServiceMap)
        }
    }

    fun loadAccounts(accountServiceMap: AccountServiceMap) {
        // This will run it in a background thread.
        viewModelScope.launch(Dispatchers.IO) {
            // Limit the method we are calling to the UI thread
            withContext(Dispatchers.Main) { liveLoading.value = true }
            try {
                liveAccounts.postValue(
                    accountRetrievalModel.getAccounts(false, true, false, null, accountServiceMap).getAccounts()
                )
            } catch (e: DataProviderException) {
                // Only DataProviderException becomes liveError; other exceptions are not caught
                // here.
                liveError.postValue(R.string.account_error_loading_accounts_generic)
            }
            // Limit the method we are calling to the UI thread
            withContext(Dispatchers.Main) { liveLoading.value = false }
        }
    }

    fun addSelectedAccount(account: Account) {
        mutLiveSelectedAccounts.value?.add(account)
        // The add changes the list in place, which observers never see; setting the same list
        // again notifies them. setValue must run on the main thread.
        mutLiveSelectedAccounts.value = mutLiveSelectedAccounts.value
    }

    fun removeSelectedAccount(account: Account) {
        mutLiveSelectedAccounts.value?.remove(account)
        // postValue can be called from any thread, but observers get the list later, on the main
        // thread.
        mutLiveSelectedAccounts.postValue(mutLiveSelectedAccounts.value)
    }

    /**
     * Runs generateMetersToAccountMap() only once, the first time it is called.
     */
    fun startLoadingMetersToAccountMap(accountServiceMap: AccountServiceMap) {
        if (!isInitialized) {
            initialize()
            generateMetersToAccountMap(accountServiceMap)
        }
    }

    /**
     * Loads the accounts and posts a map of each account to its meters.
     */
    fun generateMetersToAccountMap(accountServiceMap: AccountServiceMap) {
        // This will run it in a background thread.
        viewModelScope.launch(Dispatchers.IO) {
            // Limit the method we are calling to the UI thread
            withContext(Dispatchers.Main) { liveLoading.value = true }
            try {
                val accounts =
                    accountRetrievalModel.getAccounts(false, true, false, null, accountServiceMap).accounts
                // A null account list is reported as an error, and no map is posted.
                if (accounts == null) {
                    liveError.postValue(R.string.account_error_loading_accounts_generic)
                } else {
                    // generate the response before signalling loading is done, so we don't
                    // get a momentary period where we're not loading but there's no data either.
                    val accountMap = createMetersToAccountMap(accounts)
                    /*
                     * SIGNAL UI CODE THAT IT CAN CLEAR THE LOADING DIALOG
                     * Limit the method we are calling to the UI thread
                     */

                    withContext(Dispatchers.Main) { liveLoading.value = false }
                    // Posted in every non-null case. With exactly one meter this is an empty map,
                    // and liveShouldSkipScreen has already fired.
                    mutLiveMeterToAccountMap.postValue(accountMap)
                }
            } catch (e: DataProviderException) {
                liveError.postValue(R.string.account_error_loading_accounts_generic)
            }
            // Limit the method we are calling to the UI thread
            withContext(Dispatchers.Main) { liveLoading.value = false }
        }
    }

    /**
     * Creates a map of accounts and their meters to display.
     * Also fills in the list of ALL meters for ease of access when the check-all checkbox is checked
     */
    private suspend fun createMetersToAccountMap(accounts: ArrayList<Account>?): HashMap<Account, ArrayList<MeterAndCheckedStatus>> {
        val accountMetersMap = HashMap<Account, ArrayList<MeterAndCheckedStatus>>()
        val meterNumberList = ArrayList<String>() //List of all meter numbers

        //creates Account-to-Meters map
        if (!accounts.isNullOrEmpty()) {
            for (account in accounts) {
                val servLocs = account.getDetail().servLocs
                if (!servLocs.isNullOrEmpty()) {
                    for (serviceLocation in servLocs) {
                        val meterNumbersToExternalMeterBaseIds = serviceLocation.getMeterNumbersToExternalMeterBaseIds()
                        if (!meterNumbersToExternalMeterBaseIds.isNullOrEmpty()) {
                            val metersForServiceLocation = getMetersForServiceLocation(serviceLocation)
                            // Keyed by meter number. If two meters share a number, the later one
                            // replaces the earlier one.
                            val meterNumberToMeter = HashMap<String?, Meter>()
                            if (!metersForServiceLocation.isNullOrEmpty()) {
                                for (meter in metersForServiceLocation) {
                                    meterNumberToMeter.put(meter.meterNumber, meter)
                                }
                            }
                            //get the meterlist for the account
                            var meterList = accountMetersMap.get(account)

                            //If it doesn't exist yet, make it
                            if (meterList == null) {
                                meterList = ArrayList<MeterAndCheckedStatus>()
                            }

                            // Only the meter number is used here. The external base ids matter
                            // only for the provider lookup.
                            for ((key) in meterNumbersToExternalMeterBaseIds) {
                                val foundMeter = meterNumberToMeter.get(key)
                                // foundMeter is null when the provider returned no meter
                                // with this number. The entry still carries the number.
                                meterList.add(MeterAndCheckedStatus(foundMeter, key))
                                // Collects numbers across all accounts, and duplicates are kept.
                                meterNumberList.add(key)
                            }
                            //Add meters to the account map - this has the check status
                            accountMetersMap.put(account, meterList)
                        }
                    }
                }
            }
        }

        // post the error on the UI thread
        if (meterNumberList.isEmpty()) {
            // Even with no meters, the sorted (empty) map is still returned and posted.
            withContext(Dispatchers.Main) {
                liveError.setValue(R.string.bill_pay_dialog_no_meters)
            }
            return sortByCustomerThenAccount(accountMetersMap)
        }

        if (meterNumberList.size == 1) {
            // Only one meter, so no need to ask which to add
            withContext(Dispatchers.Main) {
                // With a single meter it is selected directly, and the map returned is empty.
                mutLiveSelectedMeters.getValue()?.addAll(meterNumberList)

                liveShouldSkipScreen.value = true
            }

            // Return an empty map instead of null, so we don't cause a NPE
            return HashMap<Account, ArrayList<MeterAndCheckedStatus>>()
        }
        // Preselects every meter on the UI thread. The list is changed in place, so observers are
        // not notified.
        withContext(Dispatchers.Main) {
            mutLiveSelectedMeters.value?.addAll(meterNumberList)
        }

        return sortByCustomerThenAccount(accountMetersMap)
    }

    /**
     * Sorts list of accounts and entities in the account-to-meters HashMap
     */
    fun sortByCustomerThenAccount(accountToMeters: HashMap<Account, ArrayList<MeterAndCheckedStatus>>): HashMap<Account, ArrayList<MeterAndCheckedStatus>> {
        // takes the account-to-meters map and converts it to a list of entries
        val accountToMetersList: MutableList<MutableMap.MutableEntry<Account, ArrayList<MeterAndCheckedStatus>>> =
            LinkedList<MutableMap.MutableEntry<Account, ArrayList<MeterAndCheckedStatus>>>(accountToMeters.entries)

        // sorts the account-to-meters map
        Collections.sort(
            accountToMetersList,
            object : Comparator<MutableMap.MutableEntry<Account, ArrayList<MeterAndCheckedStatus>>> {
                // Orders by customer, and by account when customers are equal. Equal pairs keep
                // their order because the sort is stable.
                override fun compare(
                    first: MutableMap.MutableEntry<Account, ArrayList<MeterAndCheckedStatus>>,
                    second: MutableMap.MutableEntry<Account, ArrayList<MeterAndCheckedStatus>>
                ): Int = compareValuesBy(first.key, second.key, { it.customer }, { it.account })
            }
        )

        // copy the sorted entries into a LinkedHashMap so the insertion order is kept
        val result = LinkedHashMap<Account, ArrayList<MeterAndCheckedStatus>>()
        for (entry in accountToMetersList) {
            result.put(entry.key, entry.value)
        }
        return result
    }

    /**
     * Returns a list of meters for a service location
     */
    private fun getMetersForServiceLocation(serviceLocation: ServiceLocation): ArrayList<Meter>? {
        // The provider receives the external meter base ids, not the meter numbers. Returns null
        // when the location has none.
        return if (!serviceLocation.getMeterNumbersToExternalMeterBaseIds().isNullOrEmpty()) intervalReadingProvider.getMetersForServiceLocation(
            ArrayList(serviceLocation.getMeterNumbersToExternalMeterBaseIds().values),
            serviceLocation.getServiceLocationId().serviceLocation
        ) else null
    }
}
