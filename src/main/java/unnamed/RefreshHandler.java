/*
 * Handler that answers any message by making RouteFinder redraw its FROM and TO hints and the
 * search button.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {

	final RouteFinder owner;
	
	RefreshHandler(RouteFinder owner) {
		this.owner = owner;
	}
	
	@Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        owner.refreshFields();
	}
}
