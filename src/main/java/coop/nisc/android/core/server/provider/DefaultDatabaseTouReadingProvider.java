package coop.nisc.android.core.server.provider;

import javax.inject.Inject;

/**
 * The {@link DatabaseTouReadingProvider} that DefaultModule binds.
 */
public class DefaultDatabaseTouReadingProvider implements DatabaseTouReadingProvider {

    @Inject
    public DefaultDatabaseTouReadingProvider() {
    }
}
