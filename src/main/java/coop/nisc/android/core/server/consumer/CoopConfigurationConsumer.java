package coop.nisc.android.core.server.consumer;

/**
 * Bound in DefaultModule to {@link GsonCoopConfigurationConsumer}.
 */
public interface CoopConfigurationConsumer {
}
