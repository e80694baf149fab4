package coop.nisc.android.core.application;

import android.app.Application;

import coop.nisc.android.core.dependencyinjection.SmartHubToothpick;

/**
 * The base application: opens the application scope when it is created.
 */
public abstract class NiscMobileApplication extends Application {

    /**
     * Whether an app is the base app serving every domain or a custom app for one domain.
     */
    public enum Mode {
        base,
        custom
    }

    /**
     * Set after a login so that the coop configuration is fetched anew.
     */
    public static boolean shouldRefreshConfig = false;

    @Override
    public void onCreate() {
        super.onCreate();
        SmartHubToothpick.openApplicationScope(this);
    }
}
