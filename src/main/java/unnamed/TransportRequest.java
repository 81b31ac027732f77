/*
 * API request that posts a small JSON body holding the transport's stop id and the current city
 * name, with both the Content-Type and Accept headers set to application/json.
 */
package unnamed;

import com.pellatec.activity.upcoming.UpcomingTransport;

import java.util.HashMap;
import java.util.Map;

public class TransportRequest extends ApiRequest {
    final UpcomingTransport transport;

    public TransportRequest(UpcomingTransport transport, int method, String url, ResponseListener<String> listener, ErrorListener callback) {
        super(method, url, listener, callback);
        this.transport = transport;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("Accept", "application/json");
        return headers;
    }

    @Override
    public byte[] getBody() {
        // The body is built by string concatenation. For example, stop id 12 in city abc gives
        // {"id":"12","c":"abc"}.
        return ("{\"id\":\"" + UpcomingTransport.getStop(this.transport).getId() + "\",\"c\":\"" + AppConstants.getCurrentCity().getName() + "\"}").getBytes();
    }
}
