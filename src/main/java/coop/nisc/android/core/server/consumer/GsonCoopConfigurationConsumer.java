package coop.nisc.android.core.server.consumer;

import javax.inject.Inject;

/**
 * The {@link CoopConfigurationConsumer} that DefaultModule binds.
 */
public class GsonCoopConfigurationConsumer implements CoopConfigurationConsumer {

    @Inject
    public GsonCoopConfigurationConsumer() {
    }
}
