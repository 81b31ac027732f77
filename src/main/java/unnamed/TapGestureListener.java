/*
 * Forwards confirmed single taps to an optional TapListener. The listener's return value is not
 * used; the default result is returned.
 */
package unnamed;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class TapGestureListener extends GestureDetector.SimpleOnGestureListener {

    private final Logger logger = LoggerFactory.getLogger(TapGestureListener.class);
    private TapListener listener;

    public void setListener(TapListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        if (listener != null) {
            listener.onSingleTap(event);
        }
        return super.onSingleTapConfirmed(event);
    }
}
