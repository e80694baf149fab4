package coop.nisc.android.core.smarthubwifi.server.provider;

/**
 * Bound in DefaultModule to {@link WIFISettingsWebServiceProvider}.
 */
public interface WIFISettingsProvider {
}
