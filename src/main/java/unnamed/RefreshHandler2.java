package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * Every delivered message, whatever its what value, triggers another route data request.
 */
class RefreshHandler2 extends Handler {
    final RoutePanel panel;

    RefreshHandler2(RoutePanel p){
        super();
        panel = p;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Refresh route position
        panel.requestRouteData();
    }
}
