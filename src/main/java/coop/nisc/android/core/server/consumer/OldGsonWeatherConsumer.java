package coop.nisc.android.core.server.consumer;

import javax.inject.Inject;

/**
 * The {@link OldWeatherConsumer} that DefaultModule binds.
 */
public class OldGsonWeatherConsumer implements OldWeatherConsumer {

    @Inject
    public OldGsonWeatherConsumer() {
    }
}
