package coop.nisc.android.core.server.provider;

import javax.inject.Inject;

/**
 * The {@link SubscriptionProvider} that DefaultModule binds.
 */
public class WebServiceSubscriptionProvider implements SubscriptionProvider {

    @Inject
    public WebServiceSubscriptionProvider() {
    }
}
