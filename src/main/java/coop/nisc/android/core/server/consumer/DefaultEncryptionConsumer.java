package coop.nisc.android.core.server.consumer;

import javax.inject.Inject;

/**
 * The {@link EncryptionConsumer} that DefaultModule binds.
 */
public class DefaultEncryptionConsumer implements EncryptionConsumer {

    @Inject
    public DefaultEncryptionConsumer() {
    }
}
