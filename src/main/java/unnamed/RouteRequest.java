/*
 * Builds a POST to the route address from AppConstants.serverUrl, with JSON headers and a body
 * listing the stop ids of each RouteGroup's routes.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * POSTs the stop ids of both points to the route service, e.g. {"from":[1,2],"to":[7]}.
 */
class RouteRequest extends ApiRequest {
    final RouteGroup from;
    final RouteGroup to;

    RouteRequest(RouteGroup from, RouteGroup to,
                 ResponseListener<String> listener, ErrorListener errorListener) {
        super(1, AppConstants.serverUrl("http://transit-api.example/route"), listener, errorListener);
        this.from = from;
        this.to = to;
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
        String json = "{\"from\":[" + stopIds(from) + "],\"to\":[" + stopIds(to) + "]}";
        // getBytes uses the platform default charset, which on Android is UTF-8.
        return json.getBytes();
    }

    private static String stopIds(RouteGroup group) {
        List<Integer> ids = new ArrayList<Integer>();
        // Ids follow the order of getRoutes; an empty group gives an empty array, as in "to":[].
        for (Stop stop : group.getRoutes()) {
            ids.add(stop.getId());
        }
        return TextUtils.join(",", ids);
    }
}
