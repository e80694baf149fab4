package coop.nisc.android.core.server.provider;

/**
 * Bound in DefaultModule to {@link WebServiceMeasurementProtocolProvider}.
 */
public interface MeasurementProtocolProvider {
}
