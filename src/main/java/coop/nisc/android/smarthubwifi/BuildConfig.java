package coop.nisc.android.smarthubwifi;

/**
 * The app package's build constants, read by {@link coop.nisc.android.core.application.WifiApplication}.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "coop.nisc.android.smarthubwifi";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
    /** The application's mode, one of {@link coop.nisc.android.core.application.NiscMobileApplication.Mode}. */
    public static final String MODE = "base";
}
