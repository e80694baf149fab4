package coop.nisc.android.core.extensions

import android.text.Html
import android.text.method.LinkMovementMethod
import android.widget.TextView
import coop.nisc.android.core.util.UtilString

/**
 * Sets [TextView] value to the processed string of html.
 *
 * @param [html] String containing html
 */
fun TextView.setTextWithHtmlLinks(html: String) {
    // Image tags are stripped before parsing. Compact mode still breaks lines after blockquotes.
    val sequence = Html.fromHtml(
        UtilString.removeHtmlImageTags(html),
        Html.FROM_HTML_SEPARATOR_LINE_BREAK_BLOCKQUOTE or Html.FROM_HTML_MODE_COMPACT
    )
    text = sequence
    // Without this, links in the text are displayed but do not respond to taps.
    movementMethod = LinkMovementMethod.getInstance()
}
