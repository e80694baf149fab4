package coop.nisc.android.core.smarthubwifi.server.provider;

/**
 * Bound in DefaultModule to {@link WIFIWebServicePollProvider}.
 */
public interface WIFIPollProvider {
}
