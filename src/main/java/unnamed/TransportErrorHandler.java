package unnamed;

import com.pellatec.activity.upcoming.UpcomingTransport;

import java.util.List;

public class TransportErrorHandler implements ErrorListener {
    final UpcomingTransport transport;

    public TransportErrorHandler(UpcomingTransport transport) {
        this.transport = transport;
    }

    @Override
    public void onError(RequestError tError) {
        UpcomingTransport.getStateAdapter(this.transport).setLoadState(LoadState.NETWORK_ERROR);
        UpcomingTransport.getStateAdapter(this.transport).setTimes((List) null);
    }
}
