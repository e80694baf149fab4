package coop.nisc.android.core.server.provider;

/**
 * Bound in DefaultModule to {@link WebServiceCoopDetailProvider}.
 */
public interface CoopDetailProvider {
}
