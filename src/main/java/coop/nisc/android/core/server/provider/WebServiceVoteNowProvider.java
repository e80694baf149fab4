package coop.nisc.android.core.server.provider;

import javax.inject.Inject;

/**
 * The {@link VoteNowProvider} that DefaultModule binds.
 */
public class WebServiceVoteNowProvider implements VoteNowProvider {

    @Inject
    public WebServiceVoteNowProvider() {
    }
}
