package coop.nisc.android.core.extensions.preferences

import android.content.SharedPreferences
import coop.nisc.android.core.preference.ProviderPreferenceKeys

/**
 * The email the user registered with, stored by LoginModel; null before the first login.
 */
fun SharedPreferences.getRegisteredEmail(): String? = getString(ProviderPreferenceKeys.PRIMARY_EMAIL_KEY, null)
