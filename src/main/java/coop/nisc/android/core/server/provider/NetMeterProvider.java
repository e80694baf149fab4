package coop.nisc.android.core.server.provider;

/**
 * Bound in DefaultModule to {@link WebServiceNetMeterProvider}.
 */
public interface NetMeterProvider {
}
