/*
 * Request that decodes the response body to a string with decode and hands it to the listener on
 * delivery. A charset name the platform does not support becomes a ParseError.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

/**
 * Request whose answer is delivered as a string, decoded with the charset of the Content-Type
 * header (UTF-8 when none is given).
 */
public class ApiRequest extends Request<String> {
    private final ResponseListener<String> listener;

    public ApiRequest(int method, String url, ResponseListener<String> listener, ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    static String decode(NetworkResponse response) throws UnsupportedEncodingException {
        String charset = "UTF-8";
        String contentType = response.headers.get("Content-Type");
        if (contentType != null) {
            // Example: "text/html; charset=ISO-8859-1" yields the charset ISO-8859-1; a later
            // charset parameter overrides an earlier one, and a parameter with a second '=' is
            // skipped.
            for (String param : contentType.split(";")) {
                String[] pair = param.trim().split("=");
                if (pair.length == 2 && pair[0].equalsIgnoreCase("charset")) {
                    charset = pair[1];
                }
            }
        }
        return new String(response.data, charset);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            return Response.success(decode(response));
        } catch (UnsupportedEncodingException e) {
            return Response.fromError(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(String response) {
        listener.onResponse(response);
    }
}
