/*
 * Sends a click on the navigation bar's back icon to goBack, which shows the previous mode in
 * history or home.
 */
package unnamed;

import android.view.View;

class LayoutBackClickListener implements View.OnClickListener {

    final HomeFragment fragment;

    LayoutBackClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.goBack();
    }
}
