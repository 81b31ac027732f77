/*
 * Wraps an app store response code and message; code 0 is the only success, and every other code,
 * negative ones included, counts as failure.
 */
package unnamed;

/**
 * Response code of the app store (0 = OK) with a message.
 */
public class BillingResult {
    private final int code;
    private final String message;

    public BillingResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public boolean isSuccess() {
        return code == 0;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        // For example, code 3 with message "Unavailable" prints as "BillingResult: Unavailable
        // (3)".
        return "BillingResult: " + message + " (" + code + ")";
    }
}
