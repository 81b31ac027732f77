/*
 * On any message, whatever its code, tells the settings fragment's adapter to update its trip time
 * label. The message contents are never read.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.pellatec.activity.settings.SettingsFragment;

public class SettingsStatusHandler extends Handler {
    final SettingsFragment fragment;

    public SettingsStatusHandler(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        SettingsFragment.getAdapter(this.fragment).updateTripTimeLabel();
    }
}
