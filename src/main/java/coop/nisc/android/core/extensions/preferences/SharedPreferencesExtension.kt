package coop.nisc.android.core.extensions.preferences

import android.content.SharedPreferences

/**
 * The email the user registered with, stored by LoginModel; null before the first login.
 */
fun SharedPreferences.getRegisteredEmail(): String? = getString("email", null)
