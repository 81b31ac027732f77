/*
 * Handles the dialog's use-current button. It sends message 5 to the main layout's UI handler,
 * drops the fragment's dialog reference so a new dialog can be built, and reinitializes
 * DateTimeManager.
 */
package unnamed;

import android.content.DialogInterface;

import com.pellatec.Receiver.DateTimeManager;
import com.pellatec.frames.MainLayout;

class PositiveDialogListener implements DialogInterface.OnClickListener {

    final HomeFragment fragment;

    PositiveDialogListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((MainLayout) fragment.getActivity()).getUiHandler().sendEmptyMessage(5);
        fragment.dialog = null;
        DateTimeManager.reinitialize();
    }
}
