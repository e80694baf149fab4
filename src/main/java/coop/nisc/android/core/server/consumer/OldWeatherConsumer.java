package coop.nisc.android.core.server.consumer;

/**
 * Bound in DefaultModule to {@link OldGsonWeatherConsumer}.
 */
public interface OldWeatherConsumer {
}
