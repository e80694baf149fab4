package coop.nisc.android.core.extensions

import android.app.Activity
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.widget.TextView
import coop.nisc.android.core.extensions.activity.hideKeyboard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExtensionsTest {

    @Test
    fun setTextWithHtmlLinksDropsImagesAndMakesLinksClickable() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val textView = TextView(activity)
        textView.setTextWithHtmlLinks("Pay <img src=\"x.png\"/><a href=\"https://example.com\">here</a>")

        assertEquals("Pay here", textView.text.toString())
        assertFalse(textView.text.toString().contains("\uFFFC"))
        val spans = (textView.text as Spanned).getSpans(0, textView.text.length, URLSpan::class.java)
        assertEquals("https://example.com", spans.single().url)
        assertTrue(textView.movementMethod is LinkMovementMethod)
    }

    @Test
    fun hideKeyboardWithoutFocusDoesNothing() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertNull(activity.currentFocus)
        activity.hideKeyboard()
    }
}
