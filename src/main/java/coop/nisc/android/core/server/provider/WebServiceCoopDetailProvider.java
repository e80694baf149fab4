package coop.nisc.android.core.server.provider;

import javax.inject.Inject;

/**
 * The {@link CoopDetailProvider} that DefaultModule binds.
 */
public class WebServiceCoopDetailProvider implements CoopDetailProvider {

    @Inject
    public WebServiceCoopDetailProvider() {
    }
}
