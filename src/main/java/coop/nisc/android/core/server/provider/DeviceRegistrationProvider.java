package coop.nisc.android.core.server.provider;

/**
 * Bound in DefaultModule to {@link WebServiceDeviceRegistrationProvider}.
 */
public interface DeviceRegistrationProvider {
}
