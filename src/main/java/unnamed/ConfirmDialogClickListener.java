/*
 * Button listener that asks the home fragment to open its dialog for confirming the current date
 * and time.
 */
package unnamed;

import android.view.View;

class ConfirmDialogClickListener implements View.OnClickListener {

    final HomeFragment fragment;

    ConfirmDialogClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showConfirmDialog();
    }
}
