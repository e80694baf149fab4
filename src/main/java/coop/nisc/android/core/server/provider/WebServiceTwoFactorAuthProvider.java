package coop.nisc.android.core.server.provider;

import javax.inject.Inject;

/**
 * The {@link TwoFactorAuthProvider} that DefaultModule binds.
 */
public class WebServiceTwoFactorAuthProvider implements TwoFactorAuthProvider {

    @Inject
    public WebServiceTwoFactorAuthProvider() {
    }
}
