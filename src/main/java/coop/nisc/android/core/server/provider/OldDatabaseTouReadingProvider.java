package coop.nisc.android.core.server.provider;

/**
 * Bound in DefaultModule to {@link OldDefaultDatabaseTouReadingProvider}.
 */
public interface OldDatabaseTouReadingProvider {
}
