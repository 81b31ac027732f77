package unnamed;

/**
 * A Runnable that puts a request into the queue of its {@link RequestQueue}.
 */
@SuppressWarnings("rawtypes")
class PutRequestTask implements Runnable {

    final RequestQueue queue;
    final Request request;

    PutRequestTask(RequestQueue queue, Request request) {
        this.queue = queue;
        this.request = request;
    }

    /**
     * If interrupted while waiting, the request is not queued and no error is raised.
     */
    @Override
    public void run() {
        try {
            queue.pendingRequests.put(request);
        } catch (InterruptedException ignore) {
        }
    }
}
