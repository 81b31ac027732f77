/*
 * Checked exception that carries a BillingResult; every constructor funnels into the (result,
 * cause) one, which takes the exception message from the result.
 */
package unnamed;

@SuppressWarnings("serial")
public class ErrorException extends Exception {


    BillingResult error;

    public ErrorException(BillingResult error) {
        this(error, null);
    }

    public ErrorException(int errorCode, String message) {
        this(new BillingResult(errorCode, message));
    }

    /**
     * result must be non-null, since its message is read here.
     */
    public ErrorException(BillingResult result, Exception cause) {
        super(result.getMessage(), cause);
        this.error = result;
    }

    public ErrorException(int errId, String message, Exception cause) {
        this(new BillingResult(errId, message), cause);
    }

    public BillingResult getError() {
        return error;
    }
}
