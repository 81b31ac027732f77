/*
 * When its button becomes checked, switches the upcoming-transport list to the time adapter and
 * scrolls it to the current minute of the day. Unchecking does nothing.
 */
package unnamed;

import android.widget.CompoundButton;

import com.pellatec.Receiver.DateTimeManager;
import com.pellatec.activity.upcoming.UpcomingTransport;

public class TimeListCheckListener implements CompoundButton.OnCheckedChangeListener {
    final UpcomingTransport transport;

    public TimeListCheckListener(UpcomingTransport transport) {
        this.transport = transport;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            this.transport.setListAdapter(UpcomingTransport.getTimeAdapter(this.transport));
            // The scroll comes after setListAdapter, so it acts on the time list that was just
            // installed.
            UpcomingTransport.scrollToTime(this.transport, DateTimeManager.getMinutesOfDay());
        }
    }
}
