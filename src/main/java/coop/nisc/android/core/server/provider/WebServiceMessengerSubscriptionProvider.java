package coop.nisc.android.core.server.provider;

import javax.inject.Inject;

/**
 * The {@link MessengerSubscriptionProvider} that DefaultModule binds.
 */
public class WebServiceMessengerSubscriptionProvider implements MessengerSubscriptionProvider {

    @Inject
    public WebServiceMessengerSubscriptionProvider() {
    }
}
