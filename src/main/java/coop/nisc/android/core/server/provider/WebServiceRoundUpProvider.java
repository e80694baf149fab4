package coop.nisc.android.core.server.provider;

import javax.inject.Inject;

/**
 * The {@link RoundUpProvider} that DefaultModule binds.
 */
public class WebServiceRoundUpProvider implements RoundUpProvider {

    @Inject
    public WebServiceRoundUpProvider() {
    }
}
