package coop.nisc.android.core.server.provider;

/**
 * Bound in DefaultModule to {@link WebServiceTroubleTicketProvider}.
 */
public interface TroubleTicketProvider {
}
