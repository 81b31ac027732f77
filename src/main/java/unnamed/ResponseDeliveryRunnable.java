/*
 * Carries one request's outcome and an optional follow-up, to be run by an ExecutorDelivery.
 */
package unnamed;

/**
 * Hands a response or an error to its request on the delivery thread, then runs the follow-up.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
class ResponseDeliveryRunnable implements Runnable {
    final ExecutorDelivery delivery;
    final Request request;
    final Response response;
    final Runnable runnable;

    ResponseDeliveryRunnable(ExecutorDelivery delivery, Request request, Response response, Runnable runnable) {
        this.delivery = delivery;
        this.request = request;
        this.response = response;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        // A request canceled after processing reaches neither listener, and its follow-up is
        // skipped as well.
        if (request.isCanceled()) {
            request.finish("canceled-at-delivery");
            return;
        }
        if (response.isSuccess()) {
            request.deliverResponse(response.result);
        } else {
            request.deliverError(response.error);
        }
        request.finish("done");
        // The follow-up runs only after the listener has been called and the request has been
        // finished.
        if (runnable != null) {
            runnable.run();
        }
    }
}
