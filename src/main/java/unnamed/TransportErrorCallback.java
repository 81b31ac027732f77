package unnamed;

import com.pellatec.activity.upcoming.UpcomingTransport;

/**
 * On any request error, the state list shows the network error row, whatever the error.
 */
public class TransportErrorCallback implements ErrorListener {
    final UpcomingTransport transport;

    public TransportErrorCallback(UpcomingTransport transport) {
        this.transport = transport;
    }

    @Override
    public void onError(RequestError error) {
        UpcomingTransport.getStateAdapter(this.transport).setLoadState(LoadState.NETWORK_ERROR);
        UpcomingTransport.getStateAdapter(this.transport).setTimes(null);
    }
}
