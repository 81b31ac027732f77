/*
 * On a successful response, passes the stored params and the response text to the transport's save
 * request, then logs the response at debug level. A JSONException from the save is logged, and the
 * debug line is still written.
 */
package unnamed;

import com.pellatec.activity.upcoming.UpcomingTransport;

import org.json.JSONException;
import org.json.JSONObject;

public class TransportJsonCallback implements ResponseListener<String> {
    final JSONObject params;
    final UpcomingTransport transport;

    public TransportJsonCallback(UpcomingTransport transport, JSONObject params) {
        this.transport = transport;
        this.params = params;
    }

    @Override
    public void onResponse(String response) {
        try {
            this.transport.sendSaveRequest(this.params, response);
        } catch (JSONException e) {
            AppLogger.logException(e);
        }
        UpcomingTransport.getLogger(this.transport).debug("Intermediate Response: " + response);
    }
}
