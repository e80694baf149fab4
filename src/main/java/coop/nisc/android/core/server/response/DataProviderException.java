package coop.nisc.android.core.server.response;

/**
 * A failed call to the cloud API, with a result code telling why (an HTTP status, or one of the
 * app's own codes such as 38 NETWORK_PROBLEM).
 */
public class DataProviderException extends Exception {

    private final int resultCode;

    public DataProviderException(final String message, final int resultCode) {
        super(message);
        this.resultCode = resultCode;
    }

    public int getResultCode() {
        return resultCode;
    }
}
