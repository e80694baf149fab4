package coop.nisc.android.core.server.provider;

/**
 * Bound in DefaultModule to {@link WebServiceTermsAndConditionsProvider}.
 */
public interface TermsAndConditionsProvider {
}
