package coop.nisc.android.core.server.provider;

/**
 * Bound in DefaultModule to {@link WebServiceTelecomUsageProvider}.
 */
public interface TelecomUsageProvider {
}
