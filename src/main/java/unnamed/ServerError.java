/*
 * An HttpError subclass for server-side failures, created empty or wrapping a cause.
 */
package unnamed;

public class ServerError extends HttpError {

    public ServerError() { }

    public ServerError(Throwable cause) {
        super(cause);
    }
}
