/*
 * Stores downloaded accounts in the Room database from the injected provider, together with their
 * service locations, meters, service points and meter-number-to-base-ID mappings, and reads them
 * back as rebuilt account objects. add flattens each account's nested detail into separate tables
 * and records a timestamp. getAccounts loads the rows again, filters them by service, and calls
 * populateSubData to reattach the children. That reattachment builds in-memory lookup maps keyed
 * by account number and service, by external base ID, by meter string and by service location
 * number. The database is fetched from the provider on every call, and the class keeps no other
 * state.
 */
package coop.nisc.android.core.database.repository

import android.os.Bundle

import coop.nisc.android.core.annotation.Mockable
import coop.nisc.android.core.dependencyinjection.provider.NiscMobileRoomDatabaseProvider
import coop.nisc.android.core.pojo.account.Account
import coop.nisc.android.core.pojo.account.AccountTimeStamp
import coop.nisc.android.core.pojo.account.SystemId
import coop.nisc.android.core.pojo.meter.Meter
import coop.nisc.android.core.pojo.meter.MeterId
import coop.nisc.android.core.pojo.payment.NiscEAcct
import coop.nisc.android.core.pojo.reading.PresentmentProfile
import coop.nisc.android.core.pojo.service.ServicePoint
import coop.nisc.android.core.pojo.servicelocation.MeterNumberToBaseId
import coop.nisc.android.core.pojo.servicelocation.ServiceLocation
import coop.nisc.android.core.util.UtilAccount
import coop.nisc.android.core.util.UtilCollection

import java.util.ArrayList
import java.util.Collections

import javax.inject.Inject

/**
 * Repository over Iterable<Account> whose only field is the database provider, so every read and
 * write goes straight to the DAOs.
 */
@Mockable
class AccountRepository @Inject constructor(
        private val databaseProvider: NiscMobileRoomDatabaseProvider
) : AbstractRepository<Iterable<Account>>() {

    /**
     * Replaces the stored account data. Five tables are emptied first. Then each account's
     * locations, meters, service points and base-ID mappings are written, with the account row
     * itself after its children, and a fresh timestamp row last. A null argument returns before
     * anything is cleared. An empty iterable still clears those tables and records a new
     * timestamp.
     */
    override fun add(items: Iterable<Account>?, extras: Bundle?) {
        if(items == null) return

        databaseProvider.get().let {

            val accountTimeStampDAO = it.accountTimeStampDAO()
            val accountDAO = it.accountDAO()
            val serviceLocationDAO = it.serviceLocationDAO()
            val servicePointDAO = it.servicePointDAO()
            val meterNumberToBaseIdDAO = it.meterNumberToBaseIdDAO()
            val meterDAO = it.oldMeterDAO()

            accountTimeStampDAO.clear()
            accountDAO.clear()
            serviceLocationDAO.clear()
            servicePointDAO.clear()
            meterNumberToBaseIdDAO.clear()

            items.forEach { account ->

                val servLocs = account.detail.servLocs

                if (servLocs.isNotEmpty()) {
                    servLocs.forEach { serviceLocation ->
                        serviceLocation.accountNumber = account.summary.id.acctNbr
                        serviceLocation.serviceType = account.summary.service
                        serviceLocationDAO.insertServiceLocation(serviceLocation)

                        // A location whose meter list is null inserts no meters.
                        val includeMeters = serviceLocation.meters ?: ArrayList()

                        includeMeters.forEach { meter ->
                            meterDAO.insertMeter(meter)
                        }

                        val includeServicePoints = serviceLocation.servicePoints

                        includeServicePoints.forEach { servicePoint ->
                            servicePoint.accountNumber = account.summary.id.acctNbr
                            servicePoint.serviceLocationNumber = serviceLocation.serviceLocationId.serviceLocation
                            servicePointDAO.insertServicePoint(servicePoint)
                        }

                        // Each map entry becomes one row tying this location and the account's
                        // provider to a meter number and base ID. populateSubData later queries
                        // these rows by the same location and provider.
                        serviceLocation.meterNumbersToExternalMeterBaseIds.forEach { (meterNumber, baseId) ->
                            meterNumberToBaseIdDAO.insertMeterBaseId(MeterNumberToBaseId(
                                                         serviceLocation.serviceLocationId.serviceLocation,
                                                         account.summary.id.provider,
                                                         meterNumber, baseId))
                        }
                    }
                }

                accountDAO.insertAccount(account)
            }

            // The timestamp is written only after every account has been inserted; getTimestamp
            // reads it back.
            val timeStamp = System.currentTimeMillis()
            accountTimeStampDAO.insertAccountTimeStamp(AccountTimeStamp(timeStamp))
        }
    }

    /**
     * Empties seven tables, including the meter and presentment profile tables, so isEmpty and
     * getTimestamp report no data afterwards.
     */
    override fun clear() {
        databaseProvider.get().let { database ->
            database.accountDAO().clear()
            database.accountTimeStampDAO().clear()
            database.oldMeterDAO().clear()
            database.oldPresentmentProfileDAO().clear()
            database.serviceLocationDAO().clear()
            database.servicePointDAO().clear()
            database.meterNumberToBaseIdDAO().clear()
        }
    }

    /**
     * Loads every stored account and drops those matching none of serviceTypes. It then reattaches
     * children with displayByServiceType true, so locations are matched on account number plus
     * service. Passing null as the filter keeps every matched location. The result is sorted and
     * returned.
     */
    fun getAccounts(serviceTypes: MutableList<String>?): ArrayList<Account> =
            populateSubData(ArrayList(databaseProvider.get().accountDAO().getAllAccounts())
                                    .filter(serviceTypes),
                            null,
                            true)
                    .apply {

                        // Sorts the list in place with the comparator from UtilAccount.
                        Collections.sort(this, UtilAccount.ACCOUNT_AMOUNT_DUE_DESC_COMPARATOR)

                        forEach { (summary) ->
                            summary.run {
                                // Any account whose bank draft timestamp is nonzero gets a new
                                // NiscEAcct as its recurringPaymentMethod. An account with 0 keeps
                                // whatever value it already had.
                                if (bankDraftTimestamp != 0L) {
                                    recurringPaymentMethod = NiscEAcct()
                                }
                            }
                        }
                    }

    fun isEmpty(): Boolean = databaseProvider.get().accountDAO().isEmpty()

    /**
     * Returns -1 when no timestamp row exists, for example before the first add or after clear.
     */
    fun getTimestamp(): Long = databaseProvider.get().accountTimeStampDAO().getAccountTimeStamp()?.timeStamp ?: -1L

    /**
     * The account number is passed as its decimal string. A null DAO result becomes an empty list.
     */
    fun getServiceLocations(accountNumber: Long): List<ServiceLocation> =
            databaseProvider.get().serviceLocationDAO().getServiceLocationsForAccount(accountNumber.toString())
                                 ?: arrayListOf()

    /**
     * Never returns an empty array. When the DAO gives null or no meter IDs, the result is a
     * one-element array holding an empty string.
     */
    fun getMeterStringArray(serviceLocationNumber: Long): Array<String> = databaseProvider.get().oldMeterDAO()
            .getMeterIdForServiceLocation(serviceLocationNumber.toString()).let { meters ->

                if(meters.isNullOrEmpty()) arrayOf("")
                else meters.toTypedArray()
            }

    /**
     * Issues one DAO update per account, matched by account number, and writes only the summary's
     * bank draft timestamp.
     */
    fun updateBankDraftDates(accounts: List<Account>) {
        val accountDAO = databaseProvider.get().accountDAO()

        accounts.forEach {
            accountDAO.updateBankDraftDate(it.summary.bankDraftTimestamp,
                                           it.summary.id.acctNbr)
        }
    }

    /**
     * Issues one DAO update per account, matched by account number, and writes only the
     * printed-bill flag.
     */
    fun updatePrintedBillOn(accounts: List<Account>) {
        val accountDAO = databaseProvider.get().accountDAO()

        accounts.forEach {
            accountDAO.updatePrintedBillsOn(it.summary.isPrintedBillOn,
                                            it.summary.id.acctNbr)
        }
    }

    fun turnPrintedBillOffForEveryAccount() {
        databaseProvider.get().accountDAO().turnPrintedBillsOffForEveryAccount()
    }

    /**
     * Collects provider-to-description pairs for the account. If a provider appears more than
     * once, the later row overwrites the earlier one.
     */
    fun getProviderDescriptions(accountNbr: Long): Map<String, String> {
        val accountDAO = databaseProvider.get().accountDAO()

        val descriptions = HashMap<String, String>()
        accountDAO.getProviderDescriptions(accountNbr).forEach { result ->
            descriptions.put(result.provider, result.providerDescription)
        }
        return descriptions
    }

    // Removes accounts whose services match none of the given service types
    private fun ArrayList<Account>.filter(serviceTypes: List<String>?): ArrayList<Account> {
        // A null or empty filter returns the list unchanged.
        if(!serviceTypes.isNullOrEmpty()) {
            val toRemove = ArrayList<Account>()

            forEach { account ->
                val normalizedAccountService = account.summary.service.toUpperCase().replace(" ", "")

                // An account with a blank service string is never removed.
                if(normalizedAccountService.isNotEmpty()) {
                    // Splits on the pipe character and drops trailing empty pieces, so
                    // "ELECTRIC|WATER|" yields ELECTRIC and WATER.
                    val normalizedSplitService = normalizedAccountService.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    var noServiceMatched = true

                    for (item in normalizedSplitService) {
                        for (filterService in serviceTypes) {

                            if(filterService.toUpperCase() == item) {
                                noServiceMatched = false
                            }
                        }
                    }
                    // noServiceMatched stays true only when no piece matched any filter entry, and
                    // marks the account for removal. With filter ["water"], "ELECTRIC|WATER" is
                    // kept and "ELECTRIC" is removed.
                    if(noServiceMatched) toRemove.add(account)
                }
            }
            // Removal happens after the loop so the list is not modified while forEach walks it.
            removeAll(toRemove)
        }
        return this
    }

    // For all the account data that we download, certain tables must have relations tied to accounts
    fun populateSubData(accounts: ArrayList<Account>,
                        serviceTypes: List<String>?,
                        displayByServiceType: Boolean): ArrayList<Account> {
        // If no service locations are stored, the accounts come back untouched and their detail is
        // left as loaded.
        getLocationMap(displayByServiceType).let { locationMap ->
            val meterNumberToBaseIdDAO = databaseProvider.get().meterNumberToBaseIdDAO()

            if (locationMap.isNotEmpty()) {

                // Connect accounts to service locations (And services to service locations)
                addLocationsToAccounts(accounts = accounts,
                                       locationMap = locationMap,
                                       serviceTypes = serviceTypes,
                                       displayByServiceType = displayByServiceType)

                // Connect meters to service locations (Using the meter mapping table)
                val meterMap = getMeters()

                // Presentment profiles to add to each meter
                val profileMap = getPresentmentProfiles()

                // Rebuilds each account's detail from the maps above; the meter and profile tables
                // are read once for all accounts.
                accounts.forEach { account ->

                    val useSysId = account.summary.id
                    // systemID is rebuilt from systemOfRecord, enterpriseId and companyId, with
                    // the last two arguments fixed.
                    useSysId.systemID = SystemId(useSysId.systemOfRecord,
                                                 useSysId.enterpriseId,
                                                 useSysId.companyId,
                                                 "", 0L)

                    val accountNumber = account.summary.id.acctNbr
                    val locationDetail = account.detail

                    // Retrieve service points (General; not yet specific to service locations) for the account
                    val servicePoints = getServicePoints(accountNumber)

                    // Only the locations attached by addLocationsToAccounts are visited, so an
                    // account filtered down to no locations gets no meters or service points.
                    if(locationDetail.servLocs.isNotEmpty()) {

                        locationDetail.servLocs.forEach { serviceLocation ->

                            // Meter number to base ID mappings for this service location and provider
                            val meterNumberToBaseIdList = meterNumberToBaseIdDAO.getMeterBaseIdsForAccountAndProvider(serviceLocation.serviceLocationId.serviceLocation,
                                    account.summary.id.provider)

                            // Now, put the meters into a handy-dandy list
                            val meters = ArrayList<Meter>()

                            // Without mapping rows the location gets an empty meter list, and its
                            // meterNumbersToExternalMeterBaseIds stays as it was.
                            if (!meterNumberToBaseIdList.isNullOrEmpty()) {

                                val meterNumberToBaseId = HashMap<String, String>()

                                meterNumberToBaseIdList.forEach {
                                    meterNumberToBaseId[it.meterNumber] = it.baseId

                                    // A base ID with no meters in meterMap adds nothing. Meter
                                    // objects are shared between locations that map to the same
                                    // base ID.
                                    val metersOfBaseId = meterMap[it.baseId]

                                    if((metersOfBaseId != null) && metersOfBaseId.isNotEmpty()) {
                                        meters.addAll(metersOfBaseId)
                                    }
                                }
                                serviceLocation.meterNumbersToExternalMeterBaseIds = meterNumberToBaseId
                            }

                            // Add presentment profiles to all meters
                            meters.forEach { meter ->
                                meter.presentmentProfile =
                                        profileMap[meter.toString()]
                                        ?: PresentmentProfile(meter.toString())
                            }

                            // Assigned even when empty, replacing whatever list the location held
                            // before.
                            serviceLocation.meters = meters

                            // Attach the account's service points for this service location
                            serviceLocation.servicePoints =
                                    servicePoints[serviceLocation.serviceLocationId.serviceLocation.toLong()]
                                    ?: arrayListOf()
                        }
                    }
                }
            }

            return accounts
        }
    }

    /**
     * Groups every stored meter by external base ID. Before a meter is added to its group, it gets
     * a rebuilt MeterId and a presentment profile looked up by meter number. In populateSubData
     * that profile is then replaced by the lookup on the meter's string form, with a new profile
     * as the fallback.
     */
    private fun getMeters() : MutableMap<String, ArrayList<Meter>> {

        val meterTable = HashMap<String, ArrayList<Meter>>()
        val meters = databaseProvider.get().oldMeterDAO().getAllMeters()
        val profiles = getPresentmentProfiles()

        meters.forEach { meter ->
            val meterNumber = meter.meterNumber
            val list = meterTable[meter.externalBaseId] ?: arrayListOf()

            val meterID = MeterId(
                    meterNumber,
                    meter.parentMeterNumbers,
                    meter.channel,
                    meter.unitsOfMeasure,
                    meter.industry,
                    meter.externalBaseId,
                    meter.meterSubType)
            meter.meterId = meterID
            meter.presentmentProfile = profiles[meterNumber]

            list.add(meter)
            meterTable[meterID.externalBaseId] = list
        }
        return meterTable
    }


    /**
     * Maps presentment profiles by AMI meter ID. If an ID repeats, the last row wins.
     */
    private fun getPresentmentProfiles(): MutableMap<String, PresentmentProfile> {

        val profileTable = HashMap<String, PresentmentProfile>()

        val profiles = databaseProvider.get().oldPresentmentProfileDAO().getAllPresentmentProfiles()

        profiles.forEach {
            profileTable[it.amiMeterId] = it
        }
        return profileTable
    }

    /**
     * Groups the account's service points by numeric service location number, the key
     * populateSubData uses to look up each location's points.
     */
    private fun getServicePoints(accountNumber: Long): MutableMap<Long, ArrayList<ServicePoint>> {

        val servicePointDAO = databaseProvider.get().servicePointDAO()

        val servicePoints = servicePointDAO.getServicePointsForAccountNumber(accountNumber)
        val servicePointTable = hashMapOf<Long, ArrayList<ServicePoint>>()

        // The DAO result must not be null; `!!` throws a NullPointerException otherwise.
        servicePoints!!.forEach { newPoint ->
            val newPointServLocNumber = newPoint.serviceLocationNumber.toLong()
            val newPointList = servicePointTable[newPointServLocNumber] ?: arrayListOf()

            newPointList.add(newPoint)
            servicePointTable[newPointServLocNumber] = newPointList
        }

        return servicePointTable
    }

    /**
     * Groups every stored location under a key. The key is the account number alone, or account
     * number and service type joined by a pipe when displayByServiceType is set. For account 1234
     * with service ELECTRIC, the keys are "1234" and "1234|ELECTRIC".
     */
    private fun getLocationMap(displayByServiceType: Boolean): MutableMap<String, ArrayList<ServiceLocationAndService>> {

        val serviceLocations = databaseProvider.get().serviceLocationDAO().getAllServiceLocations()
        val locations = hashMapOf<String, ArrayList<ServiceLocationAndService>>()

        serviceLocations.forEach { location ->
            val key = if (!displayByServiceType) location.accountNumber.toString()
                      else generateServiceLocationMapKey(location.accountNumber, location.serviceType)

            val serviceLocation = ServiceLocationAndService(location = location,
                                                            service = location.serviceType)
            val list = locations[key] ?: arrayListOf()

            list.add(serviceLocation)

            locations[key] = list
        }
        return locations
    }

    // Assumes that the calling code has previously decided that we need to populate the account's detail info
    private fun addLocationsToAccounts(accounts: List<Account>,
                                       locationMap: MutableMap<String, ArrayList<ServiceLocationAndService>>,
                                       serviceTypes: List<String>?,
                                       displayByServiceType: Boolean) = accounts.forEach { account ->
        var hasAccessToLocation: Boolean

        // Inside summary.run, id and service refer to the account summary, so the lookup key is
        // built the same way as in getLocationMap.
        account.summary.run {
            val locations: ArrayList<ServiceLocationAndService>?

            account.detail.let { newLocationDetail ->

                newLocationDetail.servLocs = arrayListOf()

                // The key must be built as getLocationMap builds it, or the lookup returns null
                // and the account ends with no locations.
                locations = if (displayByServiceType) {
                    locationMap[generateServiceLocationMapKey(id.acctNbr, service)]
                } else {
                    locationMap[id.acctNbr.toString()]
                }

                // If there's no filter
                if (serviceTypes.isNullOrEmpty()) {
                    val allLocations = arrayListOf<ServiceLocation>()
                    newLocationDetail.servLocs = allLocations

                    locations?.forEach {
                        allLocations.add(it.location)
                    }
                }
                // If we're using a filter
                else {
                    // With a filter but no locations for the key, servLocs stays the empty list
                    // assigned above.
                    if (!locations.isNullOrEmpty()) {
                        val servLocs = arrayListOf<ServiceLocation>()

                        locations.forEach { locInfo ->
                            val service = service.toUpperCase()

                            if (service.isNotEmpty()) {
                                // Reset per location, so each location is judged on its own.
                                hasAccessToLocation = false

                                UtilCollection.toCollection(service, "\\|").forEach { serviceToCheck ->
                                    for (filterService in serviceTypes) {
                                        // A location is kept when one of the account's services
                                        // appears in the filter and also appears,
                                        // case-insensitively, among the location's pipe-separated
                                        // services. With account "ELECTRIC|WATER" and filter
                                        // ["water"], a location with service "Water" is kept and
                                        // one with "ELECTRIC" is dropped.
                                        if (filterService.toUpperCase() == serviceToCheck) {
                                            locInfo.service.toUpperCase().run {
                                                UtilCollection.toCollection(this, "\\|").forEach { locationService ->
                                                    val matchingFilterService = locationService.toUpperCase()

                                                    if (matchingFilterService == serviceToCheck) {
                                                        hasAccessToLocation = true
                                                    }
                                                }
                                            }

                                        }
                                    }
                                }

                                // A blank account service skips this check, so such an account
                                // gets no locations when a filter is given.
                                if (hasAccessToLocation) {
                                    servLocs.add(locInfo.location)
                                }
                            }
                        }
                        newLocationDetail.servLocs = servLocs
                    }
                }
            }
        }
    }
    /**
     * Joins the number and service with a pipe. A null account number yields the text "null"
     * before the pipe.
     */
    internal fun generateServiceLocationMapKey(accountNumber: Long?, service: String) : String {
        return "$accountNumber|$service"
    }

    /**
     * Pairs a stored location with its service string for the per-key lists built by
     * getLocationMap.
     */
    private class ServiceLocationAndService(val service: String, val location: ServiceLocation)
}
