/*
 * Runs as a task holding shared-element views, a map from current to new transition names and an
 * owning helper that run does not read.
 */
package unnamed;

import android.support.v4.view.ViewCompat;
import android.view.View;

import java.util.ArrayList;
import java.util.Map;

/**
 * Sets each view's transition name to the one mapped from its current transition name.
 */
class TransitionNameRestorer implements Runnable {
    final ArrayList views;
    final Map transitionNames;
    final SharedElementHelper owner;

    TransitionNameRestorer(SharedElementHelper owner, ArrayList sharedElements, Map transitionNames) {
        this.owner = owner;
        this.views = sharedElements;
        this.transitionNames = transitionNames;
    }

    @Override
    public void run() {
        // The view count is read once before the loop.
        int numSharedElements = views.size();

        for (int i = 0; i < numSharedElements; ++i) {
            // Each element is cast to View, so the list must hold only views.
            View view = (View) views.get(i);
            String name = ViewCompat.getTransitionName(view);
            // A name missing from the map yields null, which clears that view's transition name.
            ViewCompat.setTransitionName(view, (String) transitionNames.get(name));
        }
    }
}
