package coop.nisc.android.core.server.provider;

/**
 * Bound in DefaultModule to {@link WebServiceSmarthubSettingsProvider}.
 */
public interface SmarthubSettingsProvider {
}
