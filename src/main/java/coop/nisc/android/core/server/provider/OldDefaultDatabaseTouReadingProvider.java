package coop.nisc.android.core.server.provider;

import javax.inject.Inject;

/**
 * The {@link OldDatabaseTouReadingProvider} that DefaultModule binds.
 */
public class OldDefaultDatabaseTouReadingProvider implements OldDatabaseTouReadingProvider {

    @Inject
    public OldDefaultDatabaseTouReadingProvider() {
    }
}
