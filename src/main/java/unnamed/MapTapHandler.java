package unnamed;

import android.os.Handler;
import android.os.Message;

import com.pellatec.context.AvenueApplication;
import com.pellatec.frames.MainLayout;

import org.mapsforge.core.model.LatLong;

class MapTapHandler extends Handler {
  final RouteMapFragment fragment;

  MapTapHandler(RouteMapFragment routeMapFragment) {
    this.fragment = routeMapFragment;
  }

  @Override
  public void handleMessage(Message msg) {
    // arg1 and arg2 are map view coordinates, which the projection turns into a map position.
    // Nothing happens when the fragment is not visible.
    if (fragment.isVisible()) {
      RoutePointManager pointManager = ((AvenueApplication) fragment.getActivity().getApplicationContext()).getRoutePointManager();
      LatLong pos = fragment.mapView.getMapViewProjection().fromPixels(msg.arg1, msg.arg2);

      RouteGroup next = new RouteGroup(pos.latitude, pos.longitude, fragment.getActivity());
      int routeCount = next.getRoutes().size();
      if (routeCount == 0) {
        // display alert dialog here...
        fragment.showNoRouteDialog();
      } else {
        ((MainLayout) fragment.getActivity()).forwardMapMessage(msg, fragment.routeActive);
        fragment.routeActive = false;
        pointManager.onPointSelected(next);
        fragment.mapView.getLayerManager().redrawLayers();
      }
    }
  }
}
