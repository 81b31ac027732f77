/*
 * Closes the upcoming-transport activity when the attached view is clicked. The clicked view
 * itself is not read.
 */
package unnamed;

import android.view.View;

import com.pellatec.activity.upcoming.UpcomingTransport;

public class CloseTransportClickListener implements View.OnClickListener {
    final UpcomingTransport transport;

    public CloseTransportClickListener(UpcomingTransport transport) {
        this.transport = transport;
    }

    @Override
    public void onClick(View v) {
        this.transport.finish();
    }
}
