/*
 * Handles the dialog's keep button. It drops the fragment's dialog reference, so showConfirmDialog
 * can build a new dialog later, and then reinitializes DateTimeManager.
 */
package unnamed;

import android.content.DialogInterface;

import com.pellatec.Receiver.DateTimeManager;

class NegativeDialogListener implements DialogInterface.OnClickListener {

    final HomeFragment fragment;

    NegativeDialogListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.dialog = null;
        DateTimeManager.reinitialize();
    }
}
