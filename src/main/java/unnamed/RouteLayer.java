/*
 * The handler added to RoutePointManager turns message 0 into a redraw request, and draw reads the
 * manager's current points each time, so the layer holds no copy of them. The three markers are
 * built once and moved to each point during draw. release removes the handler from the manager.
 */
package unnamed;

import com.pellatec.R;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;

import org.mapsforge.core.graphics.Canvas;
import org.mapsforge.core.model.BoundingBox;
import org.mapsforge.core.model.LatLong;
import org.mapsforge.core.model.Point;
import org.mapsforge.map.android.graphics.AndroidGraphicFactory;
import org.mapsforge.map.android.view.MapView;
import org.mapsforge.map.layer.Layer;
import org.mapsforge.map.layer.overlay.Marker;

/**
 * Draws the route planner's FROM and TO points held by RoutePointManager; a point that is not
 * enabled (not in focus) is drawn greyed. Redraws whenever the points change.
 */
public class RouteLayer extends Layer {
    private final Marker fromMarker;
    private final Marker toMarker;
    private final Marker disabledMarker;
    /**
     * Starts false, so a new layer draws nothing until setEnabled(true) is called.
     */
    private volatile boolean enabled;

    /**
     * Built without a looper, so it handles messages on the thread that created the layer.
     */
    private final Handler pointsHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages with any other what value are ignored.
            if (msg.what == 0) {
                requestRedraw();
            }
        }
    };

    public RouteLayer(Activity activity, MapView mapView) {
        fromMarker = createMarker(activity, mapView, R.drawable.route_point_from);
        toMarker = createMarker(activity, mapView, R.drawable.route_point_to);
        disabledMarker = createMarker(activity, mapView, R.drawable.route_point_disabled);
        RoutePointManager.getInstance().addListener(pointsHandler);
    }

    private static Marker createMarker(Activity activity, MapView mapView, int drawableId) {
        // The marker starts with a null position; draw sets it for each point.
        Marker marker = new Marker(null, AndroidGraphicFactory.convertToBitmap(
                ContextCompat.getDrawable(activity, drawableId)), 0, 0);
        marker.setDisplayModel(mapView.getModel().displayModel);
        return marker;
    }

    /**
     * A disabled layer draws nothing.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        requestRedraw();
    }

    /**
     * Stops following the points.
     */
    public void release() {
        RoutePointManager.getInstance().removeListener(pointsHandler);
    }

    @Override
    public synchronized void draw(BoundingBox boundingBox, byte zoomLevel, Canvas canvas, Point topLeftPoint) {
        if (!enabled) {
            return;
        }
        for (RouteGroup point : RoutePointManager.getInstance().getPoints()) {
            // Points that lack either coordinate are skipped rather than drawn.
            if (point.getLatitude() == null || point.getLongitude() == null) {
                continue;
            }
            Marker marker;
            // Only an explicit FALSE greys a point; a null value counts as enabled and gets its
            // direction's marker.
            if (Boolean.FALSE.equals(point.getEnabled())) {
                marker = disabledMarker;
            } else {
                // Any direction other than TO, null included, uses the FROM marker.
                marker = point.getDirection() == Direction.TO ? toMarker : fromMarker;
            }
            // One marker object is moved for each point before drawing, so draws must not overlap,
            // which the synchronized method ensures.
            marker.setLatLong(new LatLong(point.getLatitude(), point.getLongitude()));
            marker.draw(boundingBox, zoomLevel, canvas, topLeftPoint);
        }
    }
}
