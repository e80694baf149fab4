/*
 * Hides the soft keyboard using the window token of the activity's focused view.
 */
package coop.nisc.android.core.extensions.activity

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

/**
 * Hides soft keyboard.
 *
 */
fun Activity.hideKeyboard() {
    // With no focused view there is no window token, so nothing happens.
    currentFocus?.let {
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.hideSoftInputFromWindow(it.windowToken, 0)
    }
}
