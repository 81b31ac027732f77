/*
 * Dialog click handler that finishes the activity hosting the settings fragment. It does not check
 * which button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.pellatec.activity.settings.SettingsFragment;

public class ExitActivityClickListener implements DialogInterface.OnClickListener {
    final SettingsFragment fragment;

    public ExitActivityClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.fragment.getActivity().finish();
    }
}
