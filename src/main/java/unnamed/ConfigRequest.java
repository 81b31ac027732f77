/*
 * A GET whose body is turned into text by ApiRequest.decode and parsed as a JSON array, which is
 * passed to the listener on delivery.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.UnsupportedEncodingException;

/**
 * GET whose answer is a JSON array.
 */
public class ConfigRequest extends Request<JSONArray> {
    private final ResponseListener<JSONArray> listener;

    public ConfigRequest(String url, ResponseListener<JSONArray> listener, ErrorListener errorListener) {
        super(0, url, errorListener);
        this.listener = listener;
    }

    @Override
    protected Response<JSONArray> parseNetworkResponse(NetworkResponse response) {
        try {
            return Response.success(new JSONArray(ApiRequest.decode(response)));
        } catch (JSONException | UnsupportedEncodingException e) {
            // Bad JSON or an unsupported charset becomes an error Response instead of an
            // exception, so the failure reaches the error listener.
            return Response.fromError(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(JSONArray response) {
        listener.onResponse(response);
    }
}
