package coop.nisc.android.core.server.provider;

import javax.inject.Inject;

/**
 * The {@link TermsAndConditionsProvider} that DefaultModule binds.
 */
public class WebServiceTermsAndConditionsProvider implements TermsAndConditionsProvider {

    @Inject
    public WebServiceTermsAndConditionsProvider() {
    }
}
