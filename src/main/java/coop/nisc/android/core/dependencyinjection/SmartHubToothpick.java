package coop.nisc.android.core.dependencyinjection;

import android.app.Application;

import toothpick.Scope;
import toothpick.Toothpick;

/**
 * Holds the application scope, opened when the application is created.
 */
public final class SmartHubToothpick {

    private static Scope injector;

    private SmartHubToothpick() {
    }

    public static void openApplicationScope(Application application) {
        injector = Toothpick.openScope(application);
    }

    /**
     * @return the application scope
     */
    public static Scope getInjector() {
        return injector;
    }
}
