package coop.nisc.android.core.server.provider;

/**
 * Bound in DefaultModule to {@link WebServiceHomeScreenUsage}.
 */
public interface HomeScreenUsageProvider {
}
