package coop.nisc.android.core.server.provider;

import javax.inject.Inject;

/**
 * The {@link ConvergedContactUsProvider} that DefaultModule binds.
 */
public class WebServiceConvergedContactUsProvider implements ConvergedContactUsProvider {

    @Inject
    public WebServiceConvergedContactUsProvider() {
    }
}
