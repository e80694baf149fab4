package coop.nisc.android.core.server.provider;

/**
 * Bound in DefaultModule to {@link WebServiceEnergyMarkerProvider}.
 */
public interface EnergyMarkerProvider {
}
