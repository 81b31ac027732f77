/*
 * Keeps pending requests in a blocking queue that one daemon worker drains. The worker sends each
 * request through the network stack, parses the answer with the request's own parser, and passes
 * the result or error to the delivery. start must be called for anything to run; add runs a
 * PutRequestTask at once on the caller's thread.
 */
package unnamed;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Runs requests one by one on a worker thread and delivers the results through the delivery.
 */
@SuppressWarnings("rawtypes")
public class RequestQueue {
    final BlockingQueue<Request> pendingRequests = new LinkedBlockingQueue<Request>();
    private final NetworkStack network;
    private final ResponseDelivery delivery;

    public RequestQueue(NetworkStack network, ResponseDelivery delivery) {
        this.network = network;
        this.delivery = delivery;
    }

    public void start() {
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        process(pendingRequests.take());
                    } catch (InterruptedException e) {
                        // An interrupt ends the worker; requests still queued are never processed.
                        return;
                    }
                }
            }
        }, "request-queue");
        // As a daemon thread, the worker does not keep the process alive.
        worker.setDaemon(true);
        worker.start();
    }

    public <T> Request<T> add(Request<T> request) {
        new PutRequestTask(this, request).run();
        return request;
    }

    @SuppressWarnings("unchecked")
    private void process(Request request) {
        if (request.isCanceled()) {
            request.finish("canceled");
            return;
        }
        try {
            // A parser such as ConfigRequest's reports a failure as an error Response, so that
            // case also ends in postError.
            Response response = request.parseNetworkResponse(network.performRequest(request));
            if (response.isSuccess()) {
                delivery.postResponse(request, response);
            } else {
                delivery.postError(request, response.error);
            }
        } catch (RequestError e) {
            delivery.postError(request, e);
        } catch (RuntimeException e) {
            // Any other runtime exception is wrapped, so the worker loop keeps running and the
            // request still gets an error.
            delivery.postError(request, new RequestError(e));
        }
    }
}
