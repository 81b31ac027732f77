/*
 * Sends a click on the toolbar's back icon to goBack, which shows the previous mode in history or
 * home.
 */
package unnamed;

import android.view.View;

class ToolbarBackClickListener implements View.OnClickListener {

    final HomeFragment fragment;

    ToolbarBackClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.goBack();
    }
}
