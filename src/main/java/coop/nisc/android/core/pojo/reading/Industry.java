package coop.nisc.android.core.pojo.reading;

/**
 * The service a meter measures.
 */
public enum Industry {
    ELECTRIC
}
