/*
 * Defines the application class, passing this app's BuildConfig class to the WifiApplication base.
 */
package coop.nisc.android.smarthubwifi

import coop.nisc.android.core.application.WifiApplication

class SmarthubWifiApplication : WifiApplication(BuildConfig::class.java)
