/*
 * Turns map gestures into side effects before passing them on to the tap listener it extends. A
 * long press posts its touch point to a handler set through setHandler, and a fling stops location
 * tracking. The constructor keeps only the tracker, which the fling path reads and changes.
 */
package unnamed;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;

public class CourseGestureListener extends TapGestureListener {

    private final Logger logger = LoggerFactory.getLogger(CourseGestureListener.class);
    private Handler handler;
    private LocationTracker locationState;

    public CourseGestureListener(Activity parent, LocationTracker locationState) {
        this.locationState = locationState;

    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // With no handler set, a long press reaches only the superclass. arg1 and arg2 carry the
        // x and y within the map view, truncated to int.
        if (handler != null) {
            // Message.obtain returns a pooled message already targeted at the handler, so
            // sendToTarget needs no further setup.
            Message message = Message.obtain(handler);
            message.arg1 = (int) e.getX();
            message.arg2 = (int) e.getY();
            message.sendToTarget();
        }

        super.onLongPress(e);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Both a last fix and active tracking are required, so a fling changes nothing while
        // tracking is off.
        if (locationState.getLastLocation() != null && locationState.isTracking()) {
            logger.debug("snap to location was disabled");
            locationState.setTracking(false);
        }
        return super.onFling(e1, e2, velocityX, velocityY);
    }
}
