package coop.nisc.android.core.server.provider;

import javax.inject.Inject;

/**
 * The {@link ValidateEmailProvider} that DefaultModule binds.
 */
public class WebServiceValidateEmailProvider implements ValidateEmailProvider {

    @Inject
    public WebServiceValidateEmailProvider() {
    }
}
