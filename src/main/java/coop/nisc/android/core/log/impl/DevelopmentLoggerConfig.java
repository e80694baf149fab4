package coop.nisc.android.core.log.impl;

import coop.nisc.android.core.log.LoggerConfig;

import javax.inject.Inject;

/**
 * The {@link LoggerConfig} that DefaultModule binds.
 */
public class DevelopmentLoggerConfig implements LoggerConfig {

    @Inject
    public DevelopmentLoggerConfig() {
    }
}
