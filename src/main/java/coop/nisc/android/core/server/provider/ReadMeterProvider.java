package coop.nisc.android.core.server.provider;

/**
 * Bound in DefaultModule to {@link WebServiceReadMeterProvider}.
 */
public interface ReadMeterProvider {
}
