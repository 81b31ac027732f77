/*
 * Handles messages sent to a RouteMapFragment's stop handler: code 1 forwards the stop id from
 * arg1 to the hosting MainLayout, code 2 opens UpcomingTransport for the stop currently selected
 * in the popup layer. Any other code is ignored.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.pellatec.activity.upcoming.UpcomingTransport;
import com.pellatec.frames.MainLayout;

class StopMessageHandler extends Handler {
  final RouteMapFragment fragment;

  StopMessageHandler(RouteMapFragment routeMapFragment) {
    this.fragment = routeMapFragment;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      // Code 1 comes from a tap on a stop in StopPopupLayer, with the stop id in arg1.
      case 1:
        fragment.log.debug("New stop selected. id: " + msg.arg1);
        MainLayout layout = (MainLayout) fragment.getActivity();
        layout.sendMessageToMap(msg.arg1);
        break;
      // Code 2 takes the id from the popup layer rather than the message, so it depends on a stop
      // already being selected there.
      case 2:
        fragment.log.debug("Baloon selected. We are going open stop: " + fragment.stopPopupLayer.getSelectedStopId());
        Intent actIntent = new Intent(fragment.getActivity(), UpcomingTransport.class);
        actIntent.putExtra("key.stop.id", fragment.stopPopupLayer.getSelectedStopId());
        fragment.getActivity().startActivity(actIntent);
        break;
    }
  }
}
