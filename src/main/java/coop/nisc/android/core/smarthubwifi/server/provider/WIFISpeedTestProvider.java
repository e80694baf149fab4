package coop.nisc.android.core.smarthubwifi.server.provider;

/**
 * Bound in DefaultModule to {@link WIFIWebServiceSpeedTestProvider}.
 */
public interface WIFISpeedTestProvider {
}
