package coop.nisc.android.smarthubwifi;

/**
 * The app package's build constants, handed to {@link coop.nisc.android.core.application.WifiApplication}.
 */
public final class BuildConfig {
}
