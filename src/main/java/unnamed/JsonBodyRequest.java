/*
 * An API request whose headers and body both come from one JSON params object. getHeaders copies
 * each entry of its headerParameter object into a string map, and getBody sends its body string as
 * bytes. A missing key is logged and gives an empty header map or an empty body.
 */
package unnamed;

import com.pellatec.activity.upcoming.UpcomingTransport;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonBodyRequest extends ApiRequest {
    final JSONObject initial;
    JSONObject params;
    final UpcomingTransport transport;

    public JsonBodyRequest(UpcomingTransport transport, int method, String uri, ResponseListener<String> listener, ErrorListener callback, JSONObject params) {
        super(method, uri, listener, callback);
        this.transport = transport;
        this.initial = params;
        // params starts as the same object as initial. Only params is non-final and can be
        // reassigned later.
        this.params = this.initial;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        JSONObject headerParams = null;
        try {
            // If headerParameter is missing, the exception is logged, headerParams stays null and
            // the loop below is skipped.
            headerParams = this.params.getJSONObject("headerParameter");
        } catch (JSONException e) {
            AppLogger.logException(e);
        }
        if (headerParams != null) {
            Iterator<String> keysEnumerator = headerParams.keys();
            while (keysEnumerator.hasNext()) {
                String key = keysEnumerator.next();
                try {
                    // Each value is cast to String. A lookup that fails for one key is logged,
                    // that key is skipped, and the remaining keys are still copied.
                    headers.put(key, (String) headerParams.get(key));
                } catch (JSONException e) {
                    AppLogger.logException(e);
                }
            }
        }
        return headers;
    }

    @Override
    public byte[] getBody() {
        String requestBody = "";
        try {
            requestBody = this.params.getString("body");
        } catch (JSONException e) {
            AppLogger.logException(e);
        }
        // If body is missing, requestBody stays empty and an empty byte array is returned.
        // getBytes uses the default charset.
        return requestBody.getBytes();
    }
}
