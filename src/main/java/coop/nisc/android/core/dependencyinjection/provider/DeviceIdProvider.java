/*
 * Reads Settings.Secure.ANDROID_ID through the context's content resolver on every get(); the
 * value is not cached here.
 */
package coop.nisc.android.core.dependencyinjection.provider;

import android.content.Context;
import android.provider.Settings;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * The device's id, its Android id.
 */
public class DeviceIdProvider implements Provider<String> {

    private final Context context;

    @Inject
    public DeviceIdProvider(final Context context) {
        this.context = context;
    }

    @Override
    public String get() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
