package coop.nisc.android.core.dependencyinjection.provider;

/**
 * Gives the base URL that the REST clients resolve their paths against.
 */
public interface UrlProvider {

    String get();
}
