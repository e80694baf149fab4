package coop.nisc.android.core.server.provider;

/**
 * Bound in DefaultModule to {@link WebServiceValidateEmailProvider}.
 */
public interface ValidateEmailProvider {
}
