/*
 * Map layer that draws a route's stops and opens a stop's schedule when one is tapped. Each draw
 * places one marker per stop, using selectedMarker for the first selectedCount stops and
 * stopMarker for the rest, and records each stop's screen pixel and id. onSingleTap tests the tap
 * against those recorded pixels, looks up the first hit by id in the route's stops and starts
 * ScheduleClickListener for it. Every tap is reported as handled.
 */
package unnamed;

import com.pellatec.R;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.mapsforge.core.graphics.Canvas;
import org.mapsforge.core.model.BoundingBox;
import org.mapsforge.core.model.LatLong;
import org.mapsforge.core.model.Point;
import org.mapsforge.map.android.graphics.AndroidGraphicFactory;
import org.mapsforge.map.android.view.MapView;
import org.mapsforge.map.layer.Layer;
import org.mapsforge.map.layer.overlay.Marker;

/**
 * Draws the stops of a route on the map and opens a stop's schedule when it is tapped.
 */
public class StopMarkerOverlay extends Layer implements TapListener {

    /**
     * Searched by stop id on a tap; the drawn stops are a separate list passed in at construction.
     */
    Route route;
    Integer selectedCount;
    List<Stop> stops;
    Drawable stopMarker;
    Drawable selectedMarker;
    private Activity activity;
    private MapView mapView;
    /**
     * Screen pixels of each drawn stop from the last draw, paired by index with stopIds.
     */
    List<int[]> stopPixels;
    List<Integer> stopIds;

    /**
     * @param mapView mapview instance
     * @param route route reference, for stop info display
     * @param selectedCount number of stops that will be drawn as selected
     */
    public StopMarkerOverlay(Activity activity, MapView mapView, List<Stop> stopsDrawn, Route route, int selectedCount) {
        super();
        this.mapView = mapView;
        this.activity = activity;
        this.route = route;
        // The first selectedCount stops in stopsDrawn are drawn with selectedMarker.
        this.selectedCount = selectedCount;

        stops = stopsDrawn;
        stopMarker = ContextCompat.getDrawable(activity, R.drawable.filled_bluecircle);
        selectedMarker = ContextCompat.getDrawable(activity, R.drawable.filled_greencircle);
    }

    @Override
    public void draw(BoundingBox boundingBox, byte zoomLevel, Canvas canvas, Point topLeftPoint) {
        int count = stops.size();
        Marker marker;
        // Hit data is rebuilt on every draw, and entry n of stopPixels and stopIds describes
        // the same stop. Taps before the first draw find nothing.
        stopPixels = new ArrayList<int[]>();
        stopIds = new ArrayList<Integer>();
        for (int n = 0; n < count; n++) {
            double lat = stops.get(n).getLat();
            double lng = stops.get(n).getLng();
            LatLong geoPoint = new LatLong(lat, lng);
            if (n < selectedCount) {
                // Selected markers are shifted up by half their height, so their bottom edge sits
                // on the stop; the other markers are centred on it.
                marker = new Marker(geoPoint,
                        AndroidGraphicFactory.convertToBitmap(selectedMarker), 0, -selectedMarker.getIntrinsicHeight() / 2);
            } else {
                marker = new Marker(geoPoint,
                        AndroidGraphicFactory.convertToBitmap(stopMarker), 0, 0);
            }
            marker.setDisplayModel(mapView.getModel().displayModel);
            marker.draw(boundingBox, zoomLevel, canvas, topLeftPoint);
            // Pixels come from the map's projection at draw time, and taps are tested against them
            // until the next draw.
            Point pt =  mapView.getMapViewProjection().toPixels(geoPoint);
            stopPixels.add(new int[]{(int) pt.x, (int) pt.y});
            stopIds.add(stops.get(n).getId());
        }
    }

    @Override
    public boolean onSingleTap(MotionEvent motionEvent) {
        // With nothing drawn yet, or no stops, the tap is still consumed.
        if (stopPixels == null || stopPixels.size() == 0) {
            return true;
        }
        int count = stopPixels.size();
        for (int i = 0; i < count; i++) {
            // Every stop is tested with stopMarker's size, selected ones included, and the first
            // hit in draw order wins.
            if (hitTest(stopPixels.get(i), stopMarker, (int)motionEvent.getX(), (int)motionEvent.getY())) {
                int stopCount = route.getStops().size();
                for(int j = 0; j < stopCount; j++) {
                    if (route.getStops().get(j).getId().equals(stopIds.get(i))
                            ) {
                        new ScheduleClickListener(activity, route, route.getStops().get(j)).onClick(null);
                        return true;
                    }
                }
                // A hit whose id is not on the route consumes the tap with no action.
                return true;
            }
        }
        return true;
    }

    private boolean hitTest(int[] center, Drawable marker, int x, int y) {
        int dX = center[0]-x;
        int dY = center[1] -y;
        // The distance is scaled by 0.7 before it is compared with half the marker size, which
        // widens the hit area. For a 30 by 30 marker (half 15), taps up to about 21.4 px from the
        // centre are accepted.
        double dist = Math.sqrt(dX * dX + dY * dY) * 0.7;
        // Both halves use integer division, and the smaller of width and height decides.
        return dist < marker.getIntrinsicWidth()/2 && dist < marker.getIntrinsicHeight()/2;
    }
}
