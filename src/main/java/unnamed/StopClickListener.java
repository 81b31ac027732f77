/*
 * On a click, hands the row's bound stop to the adapter's select callback. On the stops page, that
 * callback opens the UpcomingTransport screen.
 */
package unnamed;

import android.view.View;

class StopClickListener implements View.OnClickListener {

    final StopHolder holder;
    final Stop stop;

    StopClickListener(StopHolder holder, Stop stop) {
        this.holder = holder;
        this.stop = stop;
    }

    @Override
    public void onClick(View view) {
        holder.adapter.selectListener.setListener(stop);
    }
}
