package coop.nisc.android.core.server.provider;

import javax.inject.Inject;

/**
 * The {@link ImageProvider} that DefaultModule binds.
 */
public class DefaultImageProvider implements ImageProvider {

    @Inject
    public DefaultImageProvider() {
    }
}
