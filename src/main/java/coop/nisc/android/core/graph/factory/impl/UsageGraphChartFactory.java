package coop.nisc.android.core.graph.factory.impl;

import coop.nisc.android.core.graph.factory.ChartFactory;

import javax.inject.Inject;

/**
 * The {@link ChartFactory} that DefaultModule binds.
 */
public class UsageGraphChartFactory implements ChartFactory {

    @Inject
    public UsageGraphChartFactory() {
    }
}
