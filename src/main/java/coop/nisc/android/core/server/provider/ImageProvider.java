package coop.nisc.android.core.server.provider;

/**
 * Bound in DefaultModule to {@link DefaultImageProvider}.
 */
public interface ImageProvider {
}
