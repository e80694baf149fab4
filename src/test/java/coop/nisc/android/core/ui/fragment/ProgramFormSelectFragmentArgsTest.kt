/*
 * Checks the generated navigation arguments of the program form select screen. The first test
 * builds directions from the service location selection screen, pushes their bundle through a
 * Parcel as navigation does, and reads it back. The result must also survive a SavedStateHandle
 * round trip and a Bundle round trip. The second test covers each way the account can be absent:
 * null passed to the directions, a missing key, an explicit null in a Bundle, and a null in a
 * SavedStateHandle. Each must throw IllegalArgumentException naming "account".
 */
package coop.nisc.android.core.ui.fragment

import android.os.Bundle
import android.os.Parcel
import androidx.lifecycle.SavedStateHandle
import coop.nisc.android.core.R
import coop.nisc.android.core.pojo.account.Account
import coop.nisc.android.core.pojo.account.AccountDetail
import coop.nisc.android.core.pojo.account.AccountSummary
import coop.nisc.android.core.pojo.meter.Meter
import coop.nisc.android.core.pojo.meter.MeterId
import coop.nisc.android.core.pojo.reading.UnitsOfMeasure
import coop.nisc.android.core.pojo.servicelocation.ServiceLocation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProgramFormSelectFragmentArgsTest {

    private val account = Account(AccountSummary(), AccountDetail(), 1L, 2L)
    /**
     * The meter id is set after construction so that the check on the unparcelled service location
     * also covers the nested meter's id.
     */
    private val meter = Meter("M1", externalBaseId = "B1").apply {
        meterId = MeterId("M1", null, 0, UnitsOfMeasure.KWH, null, "B1", null)
    }
    private val serviceLocation = ServiceLocation().apply { accountNumber = 2L; serviceType = "ELEC"; meters = listOf(meter) }

    @Test
    fun directionsArgumentsReadBackThroughBundleAndSavedStateHandle() {
        val directions = ServiceLocationSelectionFragmentDirections.toProgramFormSelect(account, serviceLocation, "solar")
        assertEquals(R.id.toProgramFormSelect, directions.actionId)

        // Parcelled as navigation does, so fromBundle unparcels both objects itself.
        val parcel = Parcel.obtain()
        parcel.writeBundle(directions.arguments)
        parcel.setDataPosition(0)
        val args = ProgramFormSelectFragmentArgs.fromBundle(parcel.readBundle()!!)
        parcel.recycle()

        // A different instance that is still equal proves the account really went through the
        // parcel rather than being passed by reference.
        assertNotSame(account, args.account)
        assertEquals(account, args.account)
        assertEquals(serviceLocation, args.serviceLocation)
        assertEquals(meter.meterId, args.serviceLocation.meters!!.single().meterId)
        assertEquals("solar", args.programGroup)
        // Both round trips must give arguments equal to those read from the parcel.
        assertEquals(args, ProgramFormSelectFragmentArgs.fromSavedStateHandle(args.toSavedStateHandle()))
        assertEquals(args, ProgramFormSelectFragmentArgs.fromBundle(args.toBundle()))
    }

    @Test
    fun nullOrMissingAccountIsRefused() {
        refused("marked as non-null") {
            ServiceLocationSelectionFragmentDirections.toProgramFormSelect(null, serviceLocation, "solar")
        }
        // The bundle holds every argument except the account, so only the account check can fail.
        val bundle = Bundle().apply { putParcelable("service_location", serviceLocation); putString("program_group", "solar") }
        refused("\"account\" is missing") { ProgramFormSelectFragmentArgs.fromBundle(bundle) }
        // An explicit null makes the key present, which changes the error from "missing" to the
        // non-null message.
        bundle.putParcelable("account", null)
        refused("marked as non-null") { ProgramFormSelectFragmentArgs.fromBundle(bundle) }
        // The handle has no program group entry, yet the account check is expected to fail with
        // the non-null message.
        val handle = SavedStateHandle().apply { set("account", null); set("service_location", serviceLocation) }
        refused("marked as non-null") { ProgramFormSelectFragmentArgs.fromSavedStateHandle(handle) }
    }

    /**
     * Requires both the given text and the quoted argument name in the message. The message is
     * also passed as the assertion text, so a failure prints the actual error.
     */
    private fun refused(message: String, block: () -> Unit) {
        val error = assertThrows(IllegalArgumentException::class.java) { block() }
        assertTrue(error.message, error.message!!.contains(message) && error.message!!.contains("\"account\""))
    }
}
