/*
 * Passes each successful position reply to RoutePanel, and drops it once the panel no longer shows
 * a route.
 */
package unnamed;

class RouteResponseListener implements ResponseListener<String>{
    final RoutePanel panel;

    RouteResponseListener(RoutePanel panel){
        this.panel = panel;
    }

    @Override
    public void onResponse(String response) {
        if (panel.route == null)
            return;
        panel.parseNetworkResponse(response);
    }
}
