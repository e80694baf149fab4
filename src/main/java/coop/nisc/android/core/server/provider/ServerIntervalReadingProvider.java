package coop.nisc.android.core.server.provider;

/**
 * Bound in DefaultModule to {@link WebServiceIntervalReadingProvider}.
 */
public interface ServerIntervalReadingProvider {
}
