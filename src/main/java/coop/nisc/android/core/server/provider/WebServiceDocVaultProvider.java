package coop.nisc.android.core.server.provider;

import javax.inject.Inject;

/**
 * The {@link DocVaultProvider} that DefaultModule binds.
 */
public class WebServiceDocVaultProvider implements DocVaultProvider {

    @Inject
    public WebServiceDocVaultProvider() {
    }
}
