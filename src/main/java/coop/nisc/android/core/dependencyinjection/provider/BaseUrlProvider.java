/*
 * Adapts the provider qualified with Cloud to the UrlProvider interface, calling it again on every
 * get() rather than keeping the first value.
 */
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

    @Override
    public String get() {
        return cloudProvider.get();
    }
}
