/*
 * When its button becomes checked, switches the upcoming-transport list to the state adapter.
 * Unchecking does nothing, which leaves whatever adapter was set last.
 */
package unnamed;

import android.widget.CompoundButton;

import com.pellatec.activity.upcoming.UpcomingTransport;

public class OnlyListCheckListener implements CompoundButton.OnCheckedChangeListener {
    final UpcomingTransport transport;

    public OnlyListCheckListener(UpcomingTransport transport) {
        this.transport = transport;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            this.transport.setListAdapter(UpcomingTransport.getStateAdapter(this.transport));
        }
    }
}
