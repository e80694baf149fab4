package coop.nisc.android.core.server.provider;

import javax.inject.Inject;

/**
 * The {@link UserProfileProvider} that DefaultModule binds.
 */
public class WebServiceUserProfileProvider implements UserProfileProvider {

    @Inject
    public WebServiceUserProfileProvider() {
    }
}
