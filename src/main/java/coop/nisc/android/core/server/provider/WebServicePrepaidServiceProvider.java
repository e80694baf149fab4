package coop.nisc.android.core.server.provider;

import javax.inject.Inject;

/**
 * The {@link PrepaidHistoryProvider} that DefaultModule binds.
 */
public class WebServicePrepaidServiceProvider implements PrepaidHistoryProvider {

    @Inject
    public WebServicePrepaidServiceProvider() {
    }
}
