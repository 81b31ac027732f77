package unnamed;

import com.pellatec.R;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.crashlytics.android.Crashlytics;
import com.pellatec.bo.jsonmodel.CalculateRouteOptionBO;
import com.pellatec.bo.jsonmodel.CalculateRoutePointBO;
import com.pellatec.bo.jsonmodel.CalculateRouteResponse;
import com.pellatec.bo.jsonmodel.GpsPositionVO;

import java.io.File;
import java.util.List;

import org.mapsforge.core.model.BoundingBox;
import org.mapsforge.core.model.LatLong;
import org.mapsforge.core.model.MapPosition;
import org.mapsforge.map.android.graphics.AndroidGraphicFactory;
import org.mapsforge.map.android.util.AndroidUtil;
import org.mapsforge.map.android.view.MapView;
import org.mapsforge.map.layer.Layers;
import org.mapsforge.map.layer.cache.TileCache;
import org.mapsforge.map.layer.renderer.TileRendererLayer;
import org.mapsforge.map.reader.MapFile;
import org.mapsforge.map.rendertheme.InternalRenderTheme;

/**
 * The tile layer stays at index 0 of the layer list, and route, stop, popup and location layers
 * are stacked above it. clearRouteLayers relies on that order.
 */
public class RouteMapFragment extends MapStateFragment implements MapController {
  MapView mapView;
  /**
   * Layer showing the received GPS positions
   */
  private RouteOverlay gpsLayer;
  /**
   * Helper layer for drawing popup on top of a stop marker
   */
  StopPopupLayer stopPopupLayer;
  /**
   * Map position to restore when the fragment is resumed
   */
  private MapPosition mapPosition;
  /**
   * Used as a temporary input to build a sparse array of stops
   */
  private Integer stopIndex;
  /**
   * Helper layer for displaying calculated route on a map
   */
  private RouteLayer routeOverlay;
  /**
   * Indicates, the location updates were set to true before stopping fragment
   */
  private Boolean locationWasEnabled = true;
  /**
   * Indicates, that current route is being displayed on a map
   */
  Boolean routeActive = false;
  /**
   * Responsible for tracking user location
   */
  private LocationTracker locationOverlay;
  private CourseGestureListener gestureListener;
  /**
   * Busy indicator shown while a route is being calculated
   */
  private View waitIndicator;
  final Logger log = LoggerFactory.getLogger(RouteMapFragment.class);

  // these properties are used to auto-zoom to stops
  private double boundMaxX;
  private double boundMaxY;
  private double boundMinX;
  private double boundMinY;

  /**
   * Handler to process tap events.
   */
  private Handler touchHandler = new MapTapHandler(this);
  /**
   * Handles selection of a stop and clicks on the stop balloon
   */
  private Handler stopHandler = new StopMessageHandler(this);

  @Override
  public void onRequestPermissionsResult(int code, String[] permissions, int[] result) {
    // Code 13 has to match the request code used when asking for the permission. Only the first
    // grant result is checked.
    if (code == 13 && result.length > 0
        && result[0] == PackageManager.PERMISSION_GRANTED) {
      locationOverlay.startLocationUpdates();
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    /* inflate and create the map */
    View result = inflater.inflate(R.layout.map_fragment, container, false);
    mapView = (MapView) result.findViewById(R.id.map_view);
    waitIndicator = result.findViewById(R.id.map_wait_indicator);
    addMapView(mapView);
    mapView.setDrawingCacheEnabled(false);

    mapView.setBuiltInZoomControls(true);
    mapView.setClickable(true);
    mapView.setKeepScreenOn(false);

    // loadCityMap loads the city tile layer and sets up the location overlay. It
    // does nothing when there is no current city or getActivity() is null.
    loadCityMap();
    // Called again so the location overlay exists even when loadCityMap skipped its setup. The
    // null check keeps it from being created twice.
    initLocationOverlay();

    routeOverlay = new RouteLayer(getActivity(), mapView);
    routeOverlay.setEnabled(true);

    // This needs locationOverlay, so it must come after initLocationOverlay.
    gestureListener = new CourseGestureListener(getActivity(), locationOverlay);
    gestureListener.setHandler(touchHandler);
    mapView.setOnTouchListener(new GestureTouchListener(getActivity(), gestureListener));

    // The popup is attached to the activity's content view rather than to the map.
    stopPopupLayer = new StopPopupLayer(getActivity(), mapView,
        (ViewGroup) getActivity().getWindow().getDecorView().findViewById(android.R.id.content));
    gestureListener.setListener(stopPopupLayer);

    return result;
  }

  /**
   * Releases the route and location overlays.
   */
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    routeOverlay.release();
    locationOverlay.onDestroy();
  }

  /**
   * Initializes location overlay that handles the location display feature.
   */
  private void initLocationOverlay() {
    // The overlay is created once and then reused. Later calls only reapply tracking and
    // centering.
    if (locationOverlay == null) {
      Drawable gpsPoint = getResources().getDrawable(R.drawable.gps_point);
      locationOverlay = new LocationTracker(getActivity(), this.mapView, gpsPoint);
    }
    locationOverlay.setTracking(true);
    locationOverlay.centerMapOnLocation();
  }

  /**
   * Restarts the location tracker, adds the needed layers and restores
   * a previously stored map position.
   */
  @Override
  public void onStart() {
    super.onStart();
    this.stopPopupLayer.addHandler(stopHandler);
    this.stopPopupLayer.setActive(true);
    rebuildOverlays();
    // Restoring a pending position (the view kept while not tracking, or one set by showStop) sets
    // locationWasEnabled to false. Tracking then stays off on the next line and does not pull the
    // map away from the restored view.
    restoreMapPosition();
    locationOverlay.setTracking(locationWasEnabled);
    locationOverlay.getApiClient().connect();
  }

  /**
   * Stops the location tracker
   */
  @Override
  public void onStop() {
    super.onStop();
    this.stopPopupLayer.removeHandler(stopHandler);
    this.stopPopupLayer.setActive(false);
    // Remembers the current view while not tracking, unless a position is already pending, so that
    // onStart can restore it; a tracking map follows the user again instead.
    if (!locationOverlay.isTracking()) ensureMapPosition();
    // The tracking state is saved before it is switched off. Otherwise onStart would always find it
    // off.
    locationWasEnabled = locationOverlay.isTracking();
    locationOverlay.setTracking(false);
    locationOverlay.getApiClient().disconnect();
    // These two layers are removed here and added back by rebuildOverlays in onStart, so each appears
    // only once.
    mapView.getLayerManager().getLayers().remove(stopPopupLayer);
    mapView.getLayerManager().getLayers().remove(locationOverlay);
  }

  /**
   * Rebuilds all overlays on a map
   */
  private void rebuildOverlays() {
    // clearRouteLayers below removes the GPS layer. Dropping the reference makes showGpsPositions
    // create and add a new one.
    gpsLayer = null;
    stopPopupLayer.removeHandler(stopHandler);
    stopPopupLayer.addHandler(stopHandler);
    clearRouteLayers();
    mapView.getLayerManager().getLayers().add(stopPopupLayer);
    mapView.getLayerManager().getLayers().add(locationOverlay);
    mapView.getLayerManager().redrawLayers();
  }


  private void addMapCacheLayer() {
    TileCache tileCache = AndroidUtil.createTileCache(getActivity(), "mapcache",
        mapView.getModel().displayModel.getTileSize(), 1f, mapView.getModel().frameBufferModel.getOverdrawFactor());
    MapFile mapDataStore = new MapFile(new File(CityFileUtils.getCityFilePath(getActivity(),
        AppConstants.getCurrentCity().getMapFileName(), AppConstants.getCurrentCity())));

    TileRendererLayer tileRendererLayer = new TileRendererLayer(tileCache, mapDataStore,
        mapView.getModel().mapViewPosition, AndroidGraphicFactory.INSTANCE);
    tileRendererLayer.setXmlRenderTheme(InternalRenderTheme.OSMARENDER);
    mapView.getLayerManager().getLayers().clear();
    // This tile layer has to end up at the bottom, because clearRouteLayers keeps only index 0.
    mapView.getLayerManager().getLayers().add(tileRendererLayer, true);
  }

  /**
   * Removes all layers from the map except the bottom one.
   */
  private void clearRouteLayers() {
    Layers layers = mapView.getLayerManager().getLayers();
    // Walks from the top down to index 1, so removals don't shift the indexes still to be visited.
    // Index 0 is kept. Example: with 4 layers, indexes 3, 2 and 1 are removed.
    for (int i = layers.size() - 1; i > 0; i--) {
      layers.remove(i);
    }
  }

  /**
   * Shows an alert dialog to inform the user that no route is available at the selected point.
   */
  final void showNoRouteDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(
        new ContextThemeWrapper(getActivity(), android.R.style.Theme_Holo_Light));
    // The distance 600 is fixed in the text, between the two string resources.
    String message = getResources().getString(R.string.msg_no_bus)
        + " 600";
    message += getResources().getString(R.string.msg_meter_to_user);

    // The dialog is not cancelable, so only the OK button closes it.
    builder.setMessage(message).setCancelable(false)
        .setNegativeButton(android.R.string.ok, new NoOpClickListener(this));
    AlertDialog alert = builder.create();
    alert.show();
  }

  /**
   * Tells the map to redraw itself together with the stop popup layer.
   */
  @Override
  public void refreshPoints() {
    // When isVisible() is false nothing is redrawn. A missing layer manager is only recorded, not thrown.
    if (isVisible()) {
      stopPopupLayer.setNeedsRedraw(true);
      mapView.getLayerManager().redrawLayers();
    } else {
      if (mapView.getLayerManager() == null) {
        Crashlytics.logException(new IllegalStateException("layer manager is null."));
      }
    }
  }

  /**
   * Loads the map of the current city and sets up the location overlay.
   */
  @Override
  public void loadCityMap() {
    if (AppConstants.getCurrentCity() != null && getActivity() != null) {
      // A position kept on the previous map (a selected stop) is not restored on this one
      mapPosition = null;
      addMapCacheLayer();
      initLocationOverlay();
    }
  }

  @Override
  public boolean handleBackPressed(Boolean redraw) {
    // -1 means no stop is selected. Returns true only when a selection was cleared; redraw
    // only decides whether the map is redrawn.
    if (this.stopPopupLayer.getSelectedStopId() != -1) {
      this.stopPopupLayer.setSelectedStopId(-1);
      if (redraw) {
        this.mapView.getLayerManager().redrawLayers();
      }
      return true;
    } else {
      return false;
    }
  }


  /****************************************
   * Map State
   ****************************************/
  @Override
  public void showRoute(Route route, int pairIndex) {
    // remember the current map position
    this.ensureMapPosition();

    // define min/max values
    double maxX = 0, maxY = 0, minX = 9.99999999E08, minY = 9.99999999E08;

    // Latitude goes into the X bounds and longitude into the Y bounds. Minimums start at a large
    // sentinel and maximums at 0.
    List<Stop> stops = route.getStops();
    final int count = stops.size();
    for (int i = 0; i < count; i++) {
      double lat = route.getStops().get(i).getLat();
      double lng = route.getStops().get(i).getLng();

      if (lat > maxX) {
        maxX = lat;
      }
      if (lat < minX) {
        minX = lat;
      }
      if (lng > maxY) {
        maxY = lng;
      }
      if (lng < minY) {
        minY = lng;
      }
    }

    // A route without stops has no bounds to fit.
    if (count > 0) {
      MapHelper.zoomToFit(new BoundingBox(minX, minY, maxX, maxY), 20, mapView);
    }

    StopMarkerOverlay stopLayer = new StopMarkerOverlay(getActivity(), mapView,
        route.getStops(), route, pairIndex);
    // The layers are cleared only after the stop layer is built, so the new layer lands directly
    // above the tile layer.
    this.clearRouteLayers();

    mapView.getLayerManager().getLayers().add(stopLayer);
    mapView.repaint();
  }

  @Override
  public void showGpsPositions(List<GpsPositionVO> positions) {
    // The layer is created once and updated in place until rebuildOverlays drops it.
    if (gpsLayer == null) {
      gpsLayer = new RouteOverlay(getActivity(), positions);
      mapView.getLayerManager().getLayers().add(gpsLayer);
    } else {
      gpsLayer.setGpsPositions(positions);
    }
    mapView.getLayerManager().redrawLayers();
  }

  /**
   * Copies the current mapPosition into the local variable, when none is set.
   */
  private void ensureMapPosition() {
    // An already pending position, such as the one set by showStop, is kept rather than
    // overwritten.
    if (mapPosition == null) {
      mapPosition = new MapPosition(mapView.getModel().mapViewPosition.getCenter(),
          mapView.getModel().mapViewPosition.getZoomLevel());
    }
  }

  public void setMapPosition(MapPosition mapPosition) {
    this.mapPosition = mapPosition;
  }


  /**
   * If mapPosition is set, will restore it on a  map
   */
  private void restoreMapPosition() {
    if (mapPosition != null) {
      mapView.setCenter(mapPosition.latLong);
      mapView.setZoomLevel(mapPosition.zoomLevel);
      // The position is consumed here, so it is restored only once.
      mapPosition = null;
      locationWasEnabled = false;
    }
  }

  /**
   * Draws information window on a selected stop
   */
  @Override
  public void showStop(Stop stop) {
    // A null stop, or a tap on the stop that is already selected, clears the selection instead.
    if (stop != null && !stop.getId().equals(stopPopupLayer.getSelectedStopId())) {
      this.stopPopupLayer.setSelectedStopId(stop.getId());
      MapPosition newPosition = new MapPosition(
          new LatLong(stop.getLat(), stop.getLng()), (byte) 15);

      // we are storing position here to center map on the selected point
      setMapPosition(newPosition);
      // Zoom 15 is the fixed level used for a selected stop.
      this.mapView.setCenter(newPosition.latLong);
      this.mapView.setZoomLevel(newPosition.zoomLevel);
    } else {
      // try to return back if clicked again on the point
      handleBackPressed(true);
    }
    this.mapView.getLayerManager().redrawLayers();
  }

  @Override
  public void clearOverlays() {
    routeActive = false;
    // Before onCreateView there are no layers to rebuild. routeActive is still reset.
    if (stopPopupLayer == null) {
      return;
    }
    rebuildOverlays();
    restoreMapPosition();
  }

  @Override
  public void resetSelection() {
    initLocationOverlay();
  }

  /**
   * Initializes overlays to display the route information on a map
   */
  @Override
  public void showRouteResponse(CalculateRouteResponse response, int optionIndex, SparseArray<Stop> stops) {
    routeActive = true;
    // The map is built before the layers are cleared. The stops layer is added after the route
    // layer, so it sits above it.
    SparseIntArray optionStops = buildStopIndexMap(response, optionIndex);
    zoomToStops(stops);
    clearRouteLayers();
    mapView.getLayerManager().getLayers().add(routeOverlay);
    mapView.getLayerManager().getLayers().add(new RouteStopsLayer(getActivity(), mapView, optionStops, stops));
    mapView.getLayerManager().redrawLayers();
  }


  /**
   * Maps the stops of the selected route option to their numbers;
   * stops inside a transport segment get 0.
   */
  private SparseIntArray buildStopIndexMap(CalculateRouteResponse response, int routeIndex) {
    // Example: a walk point with stops [1, 2], then transport points [10, 11, 12] and [20, 21],
    // gives {10:1, 11:0, 12:0, 20:2, 21:3}. The final put overwrites 21 with the next number.
    SparseIntArray result = new SparseIntArray();
    CalculateRouteOptionBO option = response.getRoutes().get(routeIndex);

    List<CalculateRoutePointBO> points = option.getPoints();
    if (points == null) {
      return result;
    }
    // stopIndex is a field so that registerPointStops can advance it. It must be reset here for
    // every build.
    stopIndex = 1;
    // This stays -1 when no point has stops, so an empty points list stores key -1 with number 1.
    Integer lastStopCode = -1;
    for (int i = 0; i < points.size(); i++) {
      Integer pointLastStop = registerPointStops(points.get(i), result);
      if (pointLastStop != null) {
        lastStopCode = pointLastStop;
      }
    }
    // add the last stop
    result.put(lastStopCode, stopIndex.intValue());
    return result;
  }

  /**
   * Fills sparse array for route propagation point and returns the last stop of the point
   */
  private Integer registerPointStops(CalculateRoutePointBO point, SparseIntArray existing) {
    List<Integer> stops = point.getStops();
    Integer lastStopId = null;
    // Returns null so the caller keeps the previous last stop.
    if (stops == null || stops.size() == 0) {
      return lastStopId;
    }

    Integer stopFlagValue;
    for (int k = 0; k < stops.size(); k++) {
      lastStopId = stops.get(k);
      stopFlagValue = 0;
      // find if this point is walking stop or transport stop
      if ("walk".equals(point.getRouteId())) {
        // we're walking here, no data is needed
      } else {
        // Only the first stop of a transport point gets a number; the rest are stored as 0. Walk
        // stops are not stored, but they still become the returned last stop.
        if (k == 0) {
          stopFlagValue = stopIndex;
          stopIndex++;
        }
        existing.put(lastStopId, stopFlagValue);
      }
    }
    return lastStopId;
  }

  /**
   * Clears the route layers, shows the stop popup, location and route layers again and centres
   * the map on the user.
   */
  @Override
  public void centerOnUser() {
    clearRouteLayers();
    mapView.getLayerManager().getLayers().add(stopPopupLayer);
    mapView.getLayerManager().getLayers().add(locationOverlay);
    locationOverlay.centerMapOnLocation();
    // The route layer is added back in a disabled state.
    routeOverlay.setEnabled(false);
    mapView.getLayerManager().getLayers().add(routeOverlay);
    mapView.getLayerManager().redrawLayers();
  }

  /**
   * Remove a route from the map.
   */
  @Override
  public void hideRoute() {
    this.routeActive = false;
    rebuildOverlays();
  }

  /**
   * Zooms to the stops passed in a parameter.
   *
   * @param stopSparse The stops passed in a sparse array to fit on the map.
   */
  private void zoomToStops(SparseArray<Stop> stopSparse) {
    // The bounds are kept in fields because extendBounds updates them.
    boundMinX = 9.99999999E08;
    boundMinY = 9.99999999E08;
    boundMaxX = 0;
    boundMaxY = 0;
    for (int k = 0; k < stopSparse.size(); k++) {
      Stop currentStop = stopSparse.valueAt(k);
      extendBounds(currentStop.getLat(), currentStop.getLng());
    }
    // Runs only when at least one stop was seen; an empty array leaves the map unchanged. Example:
    // stops at (50.1, 14.4) and (50.0, 14.5) give bounds 50.0..50.1 by 14.4..14.5.
    if (boundMinX < 9.99999999E08 && boundMinY < 9.99999999E08) {
      MapHelper.zoomToFit(new BoundingBox(boundMinX, boundMinY, boundMaxX, boundMaxY), 20, mapView);
    }
  }


  /**
   * Extends the rectangle bounds to include an additional point
   */
  private void extendBounds(double lat, double lng) {
    if (lat > boundMaxX) {
      boundMaxX = lat;
    }
    if (lat < boundMinX) {
      boundMinX = lat;
    }
    if (lng > boundMaxY) {
      boundMaxY = lng;
    }
    if (lng < boundMinY) {
      boundMinY = lng;
    }
  }

  @Override
  public void showCoordinates(Double lat, Double lng) {
    // The current view is stored first so it can be restored later.
    ensureMapPosition();
    MapHelper.setCenterAndZoom(mapView, new LatLong(lat, lng), (byte) 15);
  }

  @Override
  public void showWaitIndicator() {
    waitIndicator.setVisibility(View.VISIBLE);
  }

  @Override
  public void hideWaitIndicator() {
    waitIndicator.setVisibility(View.GONE);
  }
}
