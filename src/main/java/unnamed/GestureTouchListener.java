/*
 * Adapts a view's touch events to a GestureDetector driven by a TapGestureListener, so confirmed
 * single taps reach that listener.
 */
package unnamed;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class GestureTouchListener implements View.OnTouchListener {

    private final Logger logger = LoggerFactory.getLogger(GestureTouchListener.class);
    private GestureDetector detector;

    public GestureTouchListener(Activity context, TapGestureListener listener) {
        detector = new GestureDetector(context, listener);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns the detector's result, telling the view whether the event was consumed.
        return detector.onTouchEvent(event);
    }
}
