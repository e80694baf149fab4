package coop.nisc.android.core.pojo.usage;

/**
 * Which total of a read a chart shows: its price or its usage.
 */
public enum ReadTotalType {
    COST,
    USAGE
}
