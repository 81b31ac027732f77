/*
 * Turns each refresh message RoutePanel queues into a new position request. The message's what is
 * not checked, so any message sent here triggers one request.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class RoutePollHandler extends Handler {
    final RoutePanel panel;

    RoutePollHandler(RoutePanel panel){
        super();
        this.panel = panel;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Refresh route position
        panel.requestRouteData();
    }
}
