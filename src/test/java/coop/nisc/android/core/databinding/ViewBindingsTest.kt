/*
 * Inflates several generated view bindings under Robolectric and checks that the views each
 * binding's fields hold are nested where its layout puts them. The second test builds a root that
 * lacks a bound id and checks that bind fails with a NullPointerException naming that id.
 */
package coop.nisc.android.core.databinding

import android.app.Activity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import coop.nisc.android.core.R
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ViewBindingsTest {

    private val application = RuntimeEnvironment.getApplication()

    // An activity of the started app carries the app theme from the manifest (the Application
    // context does not), as the views that need appcompat and material attributes require.
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val inflater = LayoutInflater.from(activity)

    @Test
    fun eachBindingInflatesItsLayoutAndFindsItsViews() {
        // Each parent check ties two binding fields together, so a field bound to the wrong view
        // in the drawer layout fails here.
        val drawer = BaseNavigationDrawerLayoutBinding.inflate(inflater)
        assertSame(drawer.toolBar, drawer.toolBarTitle.parent)
        assertSame(drawer.navView, drawer.navigationMenu.parent)
        assertSame(drawer.rootContainer, drawer.layoutStub.parent)
        assertSame(drawer.rootContainer, drawer.loadingIndicator.parent)
        assertSame(drawer.root, drawer.drawerLayout.parent)

        // Each binding throws when its layout lacks a view it binds.
        FragmentPaymentConfirmationBinding.inflate(inflater)
        FragmentProgramFormSelectBinding.inflate(inflater)

        val invoice = MiscellaneousReceivablesInvoiceItemBinding.inflate(inflater)
        assertSame(invoice.center.parent, invoice.tagPanel.parent)

        val parent = LinearLayout(application)
        // With attachToParent true the inflated root is added to parent, so it becomes the
        // parent's first child.
        val account = ScheduledPaymentAccountBinding.inflate(inflater, parent, true)
        assertSame(account.root, parent.getChildAt(0))
    }

    @Test
    fun bindNamesTheFirstMissingId() {
        val root = LinearLayout(application)
        // The root carries only account_name_and_number, so the id named in the failure message is
        // expected to be amount.
        root.addView(TextView(application).apply { id = R.id.account_name_and_number })
        assertMissing("id/amount") { ScheduledPaymentAccountBinding.bind(root) }
    }

    private fun assertMissing(id: String, bind: () -> Unit) {
        try {
            bind()
            // AssertionError is not caught by the NullPointerException handler, so a bind that
            // succeeds fails the test.
            throw AssertionError("bind passed without $id")
        } catch (expected: NullPointerException) {
            assertTrue(expected.message, expected.message!!.endsWith(id))
        }
    }
}
