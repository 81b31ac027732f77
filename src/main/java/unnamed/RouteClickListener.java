/*
 * On a click, passes the row's from and to stops to the adapter's pair callback. The stops are
 * captured at bind time, and each rebind sets a new listener.
 */
package unnamed;

import android.view.View;

class RouteClickListener implements View.OnClickListener {

    final FavoriteRouteHolder holder;
    final Stop from;
    final Stop to;

    RouteClickListener(FavoriteRouteHolder holder, Stop from, Stop to) {
        this.holder = holder;
        this.from = from;
        this.to = to;
    }

    @Override
    public void onClick(View view) {
        holder.adapter.pairSelectListener.accept(from, to);
    }
}
