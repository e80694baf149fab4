package coop.nisc.android.core.notification;

/**
 * An alert shown in the alert list. The type (CRITICAL, HIGH, NORMAL, LOW or any other) orders the
 * list, and the detail is HTML.
 */
public class NiscAlert {
    private final String type;
    private final String title;
    private final String detail;

    public NiscAlert(String type, String title, String detail) {
        this.type = type;
        this.title = title;
        this.detail = detail;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }
}
