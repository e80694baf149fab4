package coop.nisc.android.core.pojo.reading;

/**
 * Units a meter reads in.
 */
public enum UnitsOfMeasure {
    KWH("kWh"),
    KW("kW");

    private final String shortLabel;

    UnitsOfMeasure(String shortLabel) {
        this.shortLabel = shortLabel;
    }

    /**
     * @return the label shown after a value, e.g. kWh
     */
    public String getShortLabel() {
        return shortLabel;
    }
}
