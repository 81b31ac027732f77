/*
 * Handles route sheet messages: a message with what 1 turns the stop id in arg1 into a route point
 * via setPlaceById(); other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class RouteMessageHandler extends Handler {

	final RouteFinder owner;
	
	RouteMessageHandler(RouteFinder owner) {
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			owner.setPlaceById(msg.arg1);
			break;
		}
	}
}
