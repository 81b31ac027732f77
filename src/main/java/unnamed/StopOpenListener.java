/*
 * Opens the UpcomingTransport screen for a selected stop. It passes the stop id under the
 * "key.stop.id" extra and starts the screen from the pager adapter's activity.
 */
package unnamed;

import android.content.Intent;

import com.pellatec.activity.upcoming.UpcomingTransport;

class StopOpenListener implements ListenerHolder<Stop> {

    final StopsPageFactory factory;

    StopOpenListener(StopsPageFactory factory) {
        this.factory = factory;
    }

    @Override
    public void setListener(Stop stop) {
        Intent intent = new Intent(factory.owner.activity, UpcomingTransport.class);
        intent.putExtra("key.stop.id", stop.getId());
        factory.owner.activity.startActivity(intent);
    }
}
