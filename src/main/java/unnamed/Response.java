/*
 * Holds either a parsed result or a RequestError; success depends only on the error being null, so
 * a success may carry a null result.
 */
package unnamed;

/**
 * A parsed result, or the error that replaced it.
 */
public class Response<T> {
    public final T result;
    public final RequestError error;

    private Response(T result, RequestError error) {
        this.result = result;
        this.error = error;
    }

    public static <T> Response<T> success(T result) {
        return new Response<T>(result, null);
    }

    public static <T> Response<T> fromError(RequestError error) {
        return new Response<T>(null, error);
    }

    public boolean isSuccess() {
        return error == null;
    }
}
