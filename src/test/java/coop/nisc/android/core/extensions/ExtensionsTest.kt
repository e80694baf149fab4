/*
 * Checks two extensions under Robolectric: setTextWithHtmlLinks renders HTML into a TextView
 * without its images and with clickable links, and hideKeyboard closes the soft input shown for
 * the activity's focused view.
 */
package coop.nisc.android.core.extensions

import android.app.Activity
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import coop.nisc.android.core.extensions.activity.hideKeyboard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ExtensionsTest {

    @Test
    fun setTextWithHtmlLinksDropsImagesAndMakesLinksClickable() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val textView = TextView(activity)
        textView.setTextWithHtmlLinks("Pay <img src=\"x.png\"/><a href=\"https://example.com\">here</a>")

        // The img tag leaves no text behind, and the anchor keeps only its label.
        assertEquals("Pay here", textView.text.toString())
        val spans = (textView.text as Spanned).getSpans(0, textView.text.length, URLSpan::class.java)
        // Exactly one link span is expected, and it carries the anchor's href.
        assertEquals("https://example.com", spans.single().url)
        assertTrue(textView.movementMethod is LinkMovementMethod)
    }

    @Test
    fun hideKeyboardHidesItFromTheFocusedView() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val input = EditText(activity).also { activity.setContentView(it) }
        // The host tracks no focus for Activity.getCurrentFocus: its shadow is told the focused view.
        shadowOf(activity).setCurrentFocus(input)
        val inputMethodManager = activity.getSystemService(InputMethodManager::class.java)
        // The keyboard is shown first so that hiding it is a change the test can observe.
        inputMethodManager.showSoftInput(input, 0)

        activity.hideKeyboard()

        // Robolectric's InputMethodManager shadow records whether the soft input is visible.
        assertFalse(shadowOf(inputMethodManager).isSoftInputVisible)
    }
}
