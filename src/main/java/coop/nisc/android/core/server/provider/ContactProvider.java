package coop.nisc.android.core.server.provider;

/**
 * Bound in DefaultModule to {@link WebServiceContactProvider}.
 */
public interface ContactProvider {
}
