package coop.nisc.android.core.server.provider;

/**
 * Bound in DefaultModule to {@link WebServiceOutageProvider}.
 */
public interface OutageProvider {
}
