package coop.nisc.android.core.server.provider;

/**
 * Bound in DefaultModule to {@link WebServiceCoopConfigurationProvider}.
 */
public interface CoopConfigurationProvider {
}
