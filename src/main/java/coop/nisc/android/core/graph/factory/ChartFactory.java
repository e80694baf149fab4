package coop.nisc.android.core.graph.factory;

/**
 * Bound in DefaultModule to impl.UsageGraphChartFactory.
 */
public interface ChartFactory {
}
