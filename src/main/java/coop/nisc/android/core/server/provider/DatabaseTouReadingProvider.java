package coop.nisc.android.core.server.provider;

/**
 * Bound in DefaultModule to {@link DefaultDatabaseTouReadingProvider}.
 */
public interface DatabaseTouReadingProvider {
}
