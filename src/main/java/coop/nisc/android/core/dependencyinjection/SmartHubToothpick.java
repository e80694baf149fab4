package coop.nisc.android.core.dependencyinjection;

import android.app.Application;

import coop.nisc.android.core.dependencyinjection.module.DefaultModule;

import toothpick.Scope;
import toothpick.Toothpick;

/**
 * Holds the application scope, opened with DefaultModule when the application is created.
 */
public final class SmartHubToothpick {

    private static Scope injector;

    private SmartHubToothpick() {
    }

    public static void openApplicationScope(Application application) {
        injector = Toothpick.openScope(application);
        injector.installModules(new DefaultModule(application));
    }

    /**
     * @return the application scope
     */
    public static Scope getInjector() {
        return injector;
    }
}
