/*
 * On any message, whatever its code, tells the settings fragment's adapter to update its transport
 * label. The message contents are never read.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.pellatec.activity.settings.SettingsFragment;

public class SettingsRefreshHandler extends Handler {
    final SettingsFragment fragment;

    public SettingsRefreshHandler(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        SettingsFragment.getAdapter(this.fragment).updateTransportLabel();
    }
}
