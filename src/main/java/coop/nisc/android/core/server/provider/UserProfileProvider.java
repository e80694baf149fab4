package coop.nisc.android.core.server.provider;

/**
 * Bound in DefaultModule to {@link WebServiceUserProfileProvider}.
 */
public interface UserProfileProvider {
}
