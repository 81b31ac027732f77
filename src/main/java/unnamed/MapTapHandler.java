package unnamed;

import android.os.Handler;
import android.os.Message;

import com.pellatec.context.AvenueApplication;
import com.pellatec.frames.MainLayout;

class MapTapHandler extends Handler {
  final RouteMapFragment fragment;

  MapTapHandler(RouteMapFragment routeMapFragment) {
    this.fragment = routeMapFragment;
  }

  @Override
  public void handleMessage(Message msg) {
    // arg1 and arg2 are screen coordinates, which the projection turns into a map position.
    // Nothing happens when u() is false.
    if (fragment.isVisible()) {
      RoutePointManager config = ((AvenueApplication) fragment.getActivity().getApplicationContext()).getConfig();
      hff pos = fragment.mapView.getMapViewProjection().a(msg.arg1, msg.arg2);

      RouteGroup next = new RouteGroup(pos.a, pos.b, fragment.getActivity());
      int routeCount = next.getRoutes().size();
      if (routeCount == 0) {
        // display alert dialog here...
        fragment.showNoRouteDialog();
      } else {
        ((MainLayout) fragment.getActivity()).forwardMapMessage(msg, fragment.routeActive);
        fragment.routeActive = false;
        config.onPointSelected(next);
        fragment.mapView.getLayerManager().b();
      }
    }
  }
}
