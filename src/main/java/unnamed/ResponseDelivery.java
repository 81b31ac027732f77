/*
 * Posts a request's parsed response or its error back, optionally with a follow-up task to run
 * afterward.
 */
package unnamed;

public interface ResponseDelivery {
    void postResponse(Request<?> request, Response<?> response);

    void postResponse(Request<?> request, Response<?> response, Runnable runnable);

    void postError(Request<?> request, RequestError error);
}
