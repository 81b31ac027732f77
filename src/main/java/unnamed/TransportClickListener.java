/*
 * On a click, hands the row's bound route to the adapter's select callback. On the routes page,
 * that callback sends the route id to the handler.
 */
package unnamed;

import android.view.View;

class TransportClickListener implements View.OnClickListener {

    final TransportHolder holder;
    final Route transport;

    TransportClickListener(TransportHolder holder, Route transport) {
        this.holder = holder;
        this.transport = transport;
    }

    @Override
    public void onClick(View view) {
        holder.adapter.selectListener.setListener(transport);
    }
}
