/*
 * A RequestError subclass for HTTP failures; it can be built empty, from a causing Throwable, or
 * from a NetworkResponse.
 */
package unnamed;

public class HttpError extends RequestError {

    public HttpError() {
    }

    public HttpError(Throwable throwable) {
        super(throwable);
    }

    public HttpError(NetworkResponse response) {
        super(response);
    }
}
