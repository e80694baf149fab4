package coop.nisc.android.core;

import coop.nisc.android.core.dependencyinjection.provider.UrlProvider;

import javax.inject.Inject;

import okhttp3.HttpUrl;

/**
 * The service provider (co-op) the app talks to, as given by the cloud API's address.
 */
public class ServiceProviderContext {

    private final UrlProvider urlProvider;

    @Inject
    public ServiceProviderContext(final UrlProvider urlProvider) {
        this.urlProvider = urlProvider;
    }

    /**
     * @return the host of the cloud API, read anew on each call
     */
    public String getCurrentDomain() {
        return HttpUrl.get(urlProvider.get()).host();
    }
}
