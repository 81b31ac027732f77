/*
 * For any request error, sets the upcoming-transport state adapter to NETWORK_ERROR and clears its
 * times with null. The error argument is not read.
 */
package unnamed;

import com.pellatec.activity.upcoming.UpcomingTransport;

public class TransportErrorHandler implements ErrorListener {
    final UpcomingTransport transport;

    public TransportErrorHandler(UpcomingTransport transport) {
        this.transport = transport;
    }

    @Override
    public void onError(RequestError error) {
        UpcomingTransport.getStateAdapter(this.transport).setLoadState(LoadState.NETWORK_ERROR);
        UpcomingTransport.getStateAdapter(this.transport).setTimes(null);
    }
}
