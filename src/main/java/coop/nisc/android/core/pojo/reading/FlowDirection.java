package coop.nisc.android.core.pojo.reading;

/**
 * The direction energy flows through a meter. The declaration order is the stacking order of the
 * usage graph.
 */
public enum FlowDirection {
    FORWARD("Forward", 1),
    REVERSE("Reverse", 2),
    NET("Net", 3),
    TOTAL("Total", 4);

    private final String displayValue;
    private final Integer displayPriority;

    FlowDirection(String displayValue, Integer displayPriority) {
        this.displayValue = displayValue;
        this.displayPriority = displayPriority;
    }

    public String getDisplayValue() {
        return displayValue;
    }

    /**
     * @return the order in which directions of one time interval are listed, lowest first
     */
    public Integer getDisplayPriority() {
        return displayPriority;
    }
}
