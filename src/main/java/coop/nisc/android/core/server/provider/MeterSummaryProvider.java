package coop.nisc.android.core.server.provider;

/**
 * Bound in DefaultModule to {@link WebServiceMeterSummaryProvider}.
 */
public interface MeterSummaryProvider {
}
