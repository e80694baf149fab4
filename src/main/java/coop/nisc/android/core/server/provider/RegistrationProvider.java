package coop.nisc.android.core.server.provider;

/**
 * Bound in DefaultModule to {@link WebServiceRegistrationProvider}.
 */
public interface RegistrationProvider {
}
