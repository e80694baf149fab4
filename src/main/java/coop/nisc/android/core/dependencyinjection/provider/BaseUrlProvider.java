package coop.nisc.android.core.dependencyinjection.provider;

import coop.nisc.android.core.annotation.Cloud;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * The base URL of the selected cloud.
 */
public class BaseUrlProvider implements UrlProvider {

    private final Provider<String> cloudProvider;

    @Inject
    public BaseUrlProvider(@Cloud final Provider<String> cloudProvider) {
        this.cloudProvider = cloudProvider;
    }

    /**
     * @return the cloud's address, ending in a slash so that relative paths resolve below it
     */
    @Override
    public String get() {
        final String cloud = cloudProvider.get();
        return cloud.endsWith("/") ? cloud : cloud + "/";
    }
}
