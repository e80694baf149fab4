package coop.nisc.android.core.graph.factory;

/**
 * The kind of chart a factory builds. Interval-reading charts are combined charts: bars for usage
 * and cost, lines for demand and weather.
 */
public enum ChartType {
    COMBINED
}
