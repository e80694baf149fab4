package coop.nisc.android.core.server.provider;

/**
 * Bound in DefaultModule to {@link WebServiceConvergedContactUsProvider}.
 */
public interface ConvergedContactUsProvider {
}
