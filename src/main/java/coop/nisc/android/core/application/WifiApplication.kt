package coop.nisc.android.core.application

/**
 * The Wi-Fi app: takes its mode from the app package's BuildConfig.
 */
open class WifiApplication(private val buildConfigClass: Class<*>) : NiscMobileApplication() {

    override fun getMode(): Mode = Mode.valueOf(buildConfigClass.getField("MODE").get(null) as String)
}
