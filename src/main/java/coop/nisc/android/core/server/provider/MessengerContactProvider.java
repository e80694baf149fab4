package coop.nisc.android.core.server.provider;

/**
 * Bound in DefaultModule to {@link WebServiceMessengerContactProvider}.
 */
public interface MessengerContactProvider {
}
