package coop.nisc.android.core.server.provider;

/**
 * Bound in DefaultModule to {@link WebServiceVoteNowProvider}.
 */
public interface VoteNowProvider {
}
