/*
 * Posts message 6, which makes CommandHandler clear the selection and show home. The message is
 * queued, so the map reset on the following line runs before it is handled.
 */
package unnamed;

import android.view.View;

class ResetSelectionClickListener implements View.OnClickListener {

    final HomeFragment fragment;

    ResetSelectionClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getHandler().sendEmptyMessage(6);
        fragment.getMapController().resetSelection();
    }
}
