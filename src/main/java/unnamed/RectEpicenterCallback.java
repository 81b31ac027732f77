/*
 * Gives a transition a fixed epicenter rectangle. A missing or empty rectangle yields null, so the
 * transition gets no epicenter from this callback.
 */
package unnamed;

import android.graphics.Rect;
import android.transition.Transition;

class RectEpicenterCallback extends Transition.EpicenterCallback {

    final SharedElementHelper owner;
    final Rect bounds;

    RectEpicenterCallback(SharedElementHelper owner, Rect bounds) {
        this.owner = owner;
        this.bounds = bounds;
    }

    @Override
    public Rect onGetEpicenter(Transition transition) {
        return (bounds == null || bounds.isEmpty()) ? null : bounds;
    }
}
