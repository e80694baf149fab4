package coop.nisc.android.core.server.provider;

/**
 * Bound in DefaultModule to {@link WebServiceTwoFactorAuthProvider}.
 */
public interface TwoFactorAuthProvider {
}
