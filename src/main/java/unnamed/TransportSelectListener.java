/*
 * Reports a chosen route to the pager adapter's handler as message code 1, with the route id in
 * arg1 and -1 in arg2. Message.obtain takes a message from Android's pool when one is free.
 */
package unnamed;

import android.os.Message;

class TransportSelectListener implements ListenerHolder<Route> {

    final TransportsPageFactory factory;

    TransportSelectListener(TransportsPageFactory factory) {
        this.factory = factory;
    }

    @Override
    public void setListener(Route route) {
        Message msg = Message.obtain();
        msg.what = 1;
        msg.arg1 = route.getId();
        msg.arg2 = -1;
        factory.owner.handler.sendMessage(msg);
    }
}
