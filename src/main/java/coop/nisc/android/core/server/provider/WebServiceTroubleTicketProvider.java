package coop.nisc.android.core.server.provider;

import javax.inject.Inject;

/**
 * The {@link TroubleTicketProvider} that DefaultModule binds.
 */
public class WebServiceTroubleTicketProvider implements TroubleTicketProvider {

    @Inject
    public WebServiceTroubleTicketProvider() {
    }
}
