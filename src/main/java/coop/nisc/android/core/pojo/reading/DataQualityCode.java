package coop.nisc.android.core.pojo.reading;

/**
 * Quality codes counted in the metrics of a read. All but MANUALLY_EDITED mark an estimated read.
 */
public enum DataQualityCode {
    ESTIMATED_WITH_REFERENCE_DAY,
    ESTIMATED_WITH_LINEAR_INTERPOLATION,
    DERIVED,
    PROJECTED,
    NORMALIZED_FOR_WEATHER,
    OTHER,
    MANUALLY_EDITED
}
