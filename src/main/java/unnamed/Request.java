/*
 * Base of every queued request. It keeps the method, URL, error listener and its own retry policy,
 * plus cancel and delivered flags that the queue and delivery code check. Subclasses parse the raw
 * answer and deliver the typed result, while errors go to the error listener.
 */
package unnamed;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.Collections;
import java.util.Map;

/**
 * A request for the queue. Method 0 is GET, 1 is POST.
 */
public abstract class Request<T> {
    private static final Logger log = LoggerFactory.getLogger(Request.class);

    private final int method;
    private final String url;
    private final ErrorListener errorListener;
    /**
     * Each request gets a new RetryPolicy, so its retry state is not shared with other requests.
     */
    private final RetryStrategy retryPolicy = new RetryPolicy();
    /**
     * Set by cancel; the queue and the delivery runnable both check it and drop the request
     * instead of parsing or delivering it.
     */
    private boolean canceled;
    private boolean delivered;

    public Request(int method, String url, ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.errorListener = errorListener;
    }

    public int getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public RetryStrategy getRetryPolicy() {
        return retryPolicy;
    }

    public Map<String, String> getHeaders() {
        return Collections.emptyMap();
    }

    // null sends no body
    public byte[] getBody() {
        return null;
    }

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void markDelivered() {
        delivered = true;
    }

    public boolean hasHadResponseDelivered() {
        return delivered;
    }

    public void addMarker(String tag) {
        log.debug(tag + " " + url);
    }

    void finish(String tag) {
        addMarker(tag);
    }

    protected abstract Response<T> parseNetworkResponse(NetworkResponse response);

    protected abstract void deliverResponse(T response);

    public void deliverError(RequestError error) {
        // With a null error listener a failure is dropped without notice.
        if (errorListener != null) {
            errorListener.onError(error);
        }
    }
}
