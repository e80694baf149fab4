package coop.nisc.android.core.pojo.meter;

/**
 * The kind of a sub meter. No kind is named by the app yet; meters carry null.
 */
public enum MeterSubType {
}
