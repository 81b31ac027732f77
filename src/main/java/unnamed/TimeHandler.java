/*
 * Handler the fragment registers with DateTimeManager for change messages; any message, whatever
 * its code, refreshes the fragment's time view.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class TimeHandler extends Handler {

    final HomeFragment fragment;

    TimeHandler(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        fragment.updateTime();
    }
}
