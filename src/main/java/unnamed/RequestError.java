package unnamed;

/**
 * Failure of a request. Unchecked, so NetworkStack.performRequest needs no throws clause.
 */
@SuppressWarnings("serial")
public class RequestError extends RuntimeException {
    public final NetworkResponse networkResponse;

    public RequestError() {
        networkResponse = null;
    }

    public RequestError(Throwable cause) {
        super(cause);
        networkResponse = null;
    }

    public RequestError(NetworkResponse response) {
        super("HTTP " + response.statusCode);
        networkResponse = response;
    }
}
