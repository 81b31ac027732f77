/*
 * A RequestError subclass for parse failures, created empty or wrapping the causing Throwable.
 */
package unnamed;

public class ParseError extends RequestError {

    public ParseError() {
        super();
    }

    public ParseError(Throwable cause) {
        super(cause);
    }
}
