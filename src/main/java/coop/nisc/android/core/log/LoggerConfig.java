package coop.nisc.android.core.log;

/**
 * Bound in DefaultModule to impl.DevelopmentLoggerConfig.
 */
public interface LoggerConfig {
}
