package coop.nisc.android.core.server.consumer;

/**
 * Bound in DefaultModule to {@link GsonDeviceRegistrationConsumer}.
 */
public interface DeviceRegistrationConsumer {
}
