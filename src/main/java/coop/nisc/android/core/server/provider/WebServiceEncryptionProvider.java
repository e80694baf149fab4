package coop.nisc.android.core.server.provider;

import javax.inject.Inject;

/**
 * The {@link EncryptionProvider} that DefaultModule binds.
 */
public class WebServiceEncryptionProvider implements EncryptionProvider {

    @Inject
    public WebServiceEncryptionProvider() {
    }
}
