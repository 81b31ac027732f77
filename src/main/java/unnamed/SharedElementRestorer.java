/*
 * Runnable that renames the transition names of a list of shared element views, using the given
 * name mapping through SharedElementHelper.findKey.
 */
package unnamed;

import android.support.v4.view.ViewCompat;
import android.view.View;

import java.util.ArrayList;
import java.util.Map;

class SharedElementRestorer implements Runnable {
    final SharedElementHelper holder;
    final ArrayList sharedElements;
    final Map mapping;

    SharedElementRestorer(SharedElementHelper holder, ArrayList sharedElements, Map mapping) {
        this.holder = holder;
        this.sharedElements = sharedElements;
        this.mapping = mapping;
    }

    @Override
    public void run() {
        // The size is read once before the loop, and each element is cast to View as it is read.
        int numSharedElements = this.sharedElements.size();
        for (int i = 0; i < numSharedElements; i++) {
            View view = (View) this.sharedElements.get(i);
            String savedTransitionName = ViewCompat.getTransitionName(view);
            // A view with no transition name is skipped, so findKey is only called with a non-null
            // name and such views keep no name.
            if (savedTransitionName != null) {
                // findKey picks the new name from mapping using the view's current name.
                ViewCompat.setTransitionName(view, SharedElementHelper.findKey(this.mapping, savedTransitionName));
            }
        }
    }
}
