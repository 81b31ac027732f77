/*
 * Sends a click on the navigation bar's hint text to goBack, which shows the previous mode or
 * home.
 */
package unnamed;

import android.view.View;

class NavBackClickListener implements View.OnClickListener {

    final HomeFragment fragment;

    NavBackClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.goBack();
    }
}
