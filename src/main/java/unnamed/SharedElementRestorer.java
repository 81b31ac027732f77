package unnamed;

import android.support.v4.view.ViewCompat;
import android.view.View;

import java.util.ArrayList;
import java.util.Map;

/**
 * Renames each shared view's transition name through the name map, skipping views that have no
 * name.
 */
class SharedElementRestorer implements Runnable {
    final SharedElementHelper holder;
    final ArrayList viewsList;
    final Map statesList;

    SharedElementRestorer(SharedElementHelper holder, ArrayList arrayList, Map map) {
        this.holder = holder;
        this.viewsList = arrayList;
        this.statesList = map;
    }

    @Override
    public void run() {
        int numSharedElements = this.viewsList.size();
        for (int i = 0; i < numSharedElements; i++) {
            View view = (View) this.viewsList.get(i);
            String savedTransitionName = ViewCompat.getTransitionName(view);
            if (savedTransitionName != null) {
                // findKey picks the new name from statesList using the view's current name.
                ViewCompat.setTransitionName(view, SharedElementHelper.findKey(this.statesList, savedTransitionName));
            }
        }
    }
}
