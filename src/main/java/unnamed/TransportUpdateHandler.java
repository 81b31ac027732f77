/*
 * On any message, runs the default Handler processing and then asks the upcoming-transport
 * activity to request an online update. The message code is not checked.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.pellatec.activity.upcoming.UpcomingTransport;

public class TransportUpdateHandler extends Handler {
    final UpcomingTransport transport;

    public TransportUpdateHandler(UpcomingTransport transport) {
        this.transport = transport;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        this.transport.requestOnlineUpdate();
    }
}
