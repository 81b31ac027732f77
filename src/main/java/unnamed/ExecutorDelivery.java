package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;

/**
 * Delivers responses and errors.
 */
public class ExecutorDelivery implements ResponseDelivery {
    /**
     * Used for posting responses.
     */
    private final Executor poster;

    /**
     * Creates a new response delivery interface.
     *
     * @param handler {@link Handler} to post responses on
     */
    public ExecutorDelivery(final Handler handler) {
        // Make an Executor that just wraps the handler.
        poster = new HandlerExecutor(this, handler);
    }

    @Override
    public void postResponse(Request<?> request, Response<?> response) {
        postResponse(request, response, null);
    }

    /**
     * The request is marked delivered before the runnable is posted, so it counts as delivered
     * before the response runs.
     */
    @Override
    public void postResponse(Request<?> request, Response<?> response, Runnable runnable) {
        request.markDelivered();

        request.addMarker("post-response");
        poster.execute(new ResponseDeliveryRunnable(this, request, response, runnable));
    }

    /**
     * Errors are not marked delivered and post with no completion runnable.
     */
    @Override
    public void postError(Request<?> request, RequestError error) {
        request.addMarker("post-error");
        Response<?> response = Response.fromError(error);
        poster.execute(new ResponseDeliveryRunnable(this, request, response, null));
    }
}
