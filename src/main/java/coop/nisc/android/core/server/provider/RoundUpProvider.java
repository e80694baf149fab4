package coop.nisc.android.core.server.provider;

/**
 * Bound in DefaultModule to {@link WebServiceRoundUpProvider}.
 */
public interface RoundUpProvider {
}
