/*
 * Callback for a confirmed single tap, given its motion event.
 */
package unnamed;

import android.view.MotionEvent;

public interface TapListener {
    boolean onSingleTap(MotionEvent event);
}
