package coop.nisc.android.core.application

/**
 * The Wi-Fi app, given the app package's BuildConfig.
 */
open class WifiApplication(buildConfigClass: Class<*>) : NiscMobileApplication()
