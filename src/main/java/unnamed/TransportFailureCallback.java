/*
 * Error listener that, for any failure, puts the upcoming-transport state adapter into
 * NETWORK_ERROR and then sets its times to null.
 */
package unnamed;

import com.pellatec.activity.upcoming.UpcomingTransport;

public class TransportFailureCallback implements ErrorListener {
    final UpcomingTransport transport;

    public TransportFailureCallback(UpcomingTransport transport) {
        this.transport = transport;
    }

    @Override
    public void onError(RequestError error) {
        UpcomingTransport.getStateAdapter(this.transport).setLoadState(LoadState.NETWORK_ERROR);
        UpcomingTransport.getStateAdapter(this.transport).setTimes(null);
    }
}
