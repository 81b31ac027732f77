/*
 * Response listener that hands the raw response string to UpcomingTransport.parseResponse for the
 * held activity.
 */
package unnamed;

import com.pellatec.activity.upcoming.UpcomingTransport;

public class TransportNameCallback implements ResponseListener<String> {
    final UpcomingTransport transport;

    public TransportNameCallback(UpcomingTransport transport) {
        this.transport = transport;
    }

    @Override
    public void onResponse(String response) {
        UpcomingTransport.parseResponse(this.transport, response);
    }
}
