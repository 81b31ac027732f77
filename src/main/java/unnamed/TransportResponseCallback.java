/*
 * Response listener that forwards each response string unchanged to
 * UpcomingTransport.parseResponse for the held activity.
 */
package unnamed;

import com.pellatec.activity.upcoming.UpcomingTransport;

public class TransportResponseCallback implements ResponseListener<String> {
    final UpcomingTransport transport;

    public TransportResponseCallback(UpcomingTransport transport) {
        this.transport = transport;
    }

    @Override
    public void onResponse(String response) {
        UpcomingTransport.parseResponse(this.transport, response);
    }
}
