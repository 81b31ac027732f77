/*
 * Builds the position request that RoutePanel posts, with JSON headers and a body naming the
 * panel's current route.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

class RouteGpsRequest extends ApiRequest {
    final RoutePanel panel;

    RouteGpsRequest(RoutePanel panel, int method, String url,
                         ResponseListener<String> listener, ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.panel = panel;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Content-Type", "application/json");
        headers.put("Accept", "application/json");
        return headers;
    }

    @Override
    public byte[] getBody() {
        // The route type maps through toStopCode, and types it doesn't list give an empty code.
        String typeCode = RoutePanel.toStopCode(panel.route.getType());

        // For a route of type 4 named 12, the body is {"t":"1","r":"12"}.
        String json = "{\"t\":\"" + typeCode + "\",\"r\":\"" + panel.route.getName() + "\"}";
        return json.getBytes();
    }

}
