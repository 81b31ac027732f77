package unnamed;

import com.pellatec.R;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.mapsforge.core.graphics.Canvas;
import org.mapsforge.core.model.BoundingBox;
import org.mapsforge.core.model.LatLong;
import org.mapsforge.core.model.MapPosition;
import org.mapsforge.core.model.Point;
import org.mapsforge.core.util.MercatorProjection;
import org.mapsforge.map.android.graphics.AndroidGraphicFactory;
import org.mapsforge.map.android.view.MapView;
import org.mapsforge.map.layer.Layer;
import org.mapsforge.map.layer.overlay.Marker;

/**
 * Draws the stops in view (of the transport types in the mask) and a balloon with the name of the
 * selected stop. A tap on a stop sends message 1 with the stop id in arg1 to the handlers, a tap
 * on the balloon message 2.
 */
public class StopPopupLayer extends Layer implements TapListener {
    private final MapView mapView;
    private final Activity activity;
    private final ViewGroup contentView;
    private final List<Handler> handlers = new CopyOnWriteArrayList<Handler>();
    private final Marker stopMarker;
    private final Marker selectedMarker;
    private final TextView balloon;
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private final Runnable balloonUpdate = new Runnable() {
        @Override
        public void run() {
            updateBalloon();
        }
    };

    // Stops found in the last drawn area; replaced as a whole, never changed
    private volatile SparseArray<Stop> stops = new SparseArray<Stop>();
    private BoundingBox stopsArea;
    private volatile boolean needsRedraw = true;
    private volatile boolean active;
    private volatile boolean attached;
    private volatile int selectedStopId = -1;

    public StopPopupLayer(Activity activity, MapView mapView, ViewGroup contentView) {
        this.activity = activity;
        this.mapView = mapView;
        this.contentView = contentView;
        stopMarker = new Marker(null, AndroidGraphicFactory.convertToBitmap(
                ContextCompat.getDrawable(activity, R.drawable.stop_point)), 0, 0);
        stopMarker.setDisplayModel(mapView.getModel().displayModel);
        selectedMarker = new Marker(null, AndroidGraphicFactory.convertToBitmap(
                ContextCompat.getDrawable(activity, R.drawable.stop_point_selected)), 0, 0);
        selectedMarker.setDisplayModel(mapView.getModel().displayModel);

        balloon = (TextView) LayoutInflater.from(activity).inflate(R.layout.stop_balloon, contentView, false);
        balloon.setVisibility(View.GONE);
        balloon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendToHandlers(2, selectedStopId);
            }
        });
    }

    public void addHandler(Handler handler) {
        handlers.add(handler);
    }

    public void removeHandler(Handler handler) {
        handlers.remove(handler);
    }

    /**
     * An inactive layer hides the balloon and ignores taps.
     */
    public void setActive(boolean active) {
        this.active = active;
        uiHandler.post(balloonUpdate);
    }

    /**
     * The stops are queried again on the next draw, e.g. after the transport-type mask changed.
     */
    public void setNeedsRedraw(boolean needsRedraw) {
        this.needsRedraw = needsRedraw;
    }

    /**
     * -1 means no stop is selected.
     */
    public Integer getSelectedStopId() {
        return selectedStopId;
    }

    public void setSelectedStopId(int selectedStopId) {
        this.selectedStopId = selectedStopId;
        uiHandler.post(balloonUpdate);
    }

    @Override
    public synchronized void draw(BoundingBox boundingBox, byte zoomLevel, Canvas canvas, Point topLeftPoint) {
        // No city yet (the city list is still being synced): no stops to read
        if (AppConstants.getCurrentCity() == null) {
            return;
        }
        if (needsRedraw || !boundingBox.equals(stopsArea)) {
            needsRedraw = false;
            stopsArea = boundingBox;
            stops = TransportRepository.getStopsInArea(activity, boundingBox.minLatitude,
                    boundingBox.maxLatitude, boundingBox.minLongitude, boundingBox.maxLongitude);
        }
        SparseArray<Stop> drawn = stops;
        for (int k = 0; k < drawn.size(); k++) {
            Stop stop = drawn.valueAt(k);
            Marker marker = stop.getId() == selectedStopId ? selectedMarker : stopMarker;
            marker.setLatLong(new LatLong(stop.getLat(), stop.getLng()));
            marker.draw(boundingBox, zoomLevel, canvas, topLeftPoint);
        }
        uiHandler.post(balloonUpdate);
    }

    @Override
    protected void onAdd() {
        attached = true;
    }

    @Override
    protected void onRemove() {
        attached = false;
        uiHandler.post(balloonUpdate);
    }

    /**
     * The nearest stop within a marker's width of the tap is the tapped one.
     */
    @Override
    public boolean onSingleTap(MotionEvent event) {
        if (!active || !attached) {
            return false;
        }
        SparseArray<Stop> drawn = stops;
        int radius = stopMarker.getBitmap().getWidth();
        Stop tapped = null;
        double best = radius;
        for (int k = 0; k < drawn.size(); k++) {
            Stop stop = drawn.valueAt(k);
            Point point = toViewPixels(stop);
            double distance = Math.hypot(point.x - event.getX(), point.y - event.getY());
            if (distance <= best) {
                best = distance;
                tapped = stop;
            }
        }
        if (tapped == null) {
            return false;
        }
        sendToHandlers(1, tapped.getId());
        return true;
    }

    private void sendToHandlers(int what, int arg1) {
        for (Handler handler : handlers) {
            Message.obtain(handler, what, arg1, 0).sendToTarget();
        }
    }

    /**
     * The stop's position in the map view, from the map's current centre and zoom.
     */
    private Point toViewPixels(Stop stop) {
        MapPosition position = mapView.getModel().mapViewPosition.getMapPosition();
        long mapSize = MercatorProjection.getMapSize(position.zoomLevel,
                mapView.getModel().displayModel.getTileSize());
        Point center = MercatorProjection.getPixel(position.latLong, mapSize);
        Point point = MercatorProjection.getPixel(new LatLong(stop.getLat(), stop.getLng()), mapSize);
        return new Point(point.x - center.x + mapView.getWidth() / 2.0,
                point.y - center.y + mapView.getHeight() / 2.0);
    }

    /**
     * Runs on the main thread: places the balloon above the selected stop, or hides it when no
     * drawn stop is selected or the stop is out of view.
     */
    private void updateBalloon() {
        Stop stop = active && attached ? stops.get(selectedStopId) : null;
        Point point = stop == null ? null : toViewPixels(stop);
        if (point == null || point.x < 0 || point.y < 0
                || point.x > mapView.getWidth() || point.y > mapView.getHeight()) {
            balloon.setVisibility(View.GONE);
            return;
        }
        // Added on first use, so it lies above the views the content gets while the fragment is made
        if (balloon.getParent() == null) {
            contentView.addView(balloon);
        }
        balloon.setText(stop.getName());
        balloon.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] mapLocation = new int[2];
        int[] contentLocation = new int[2];
        mapView.getLocationInWindow(mapLocation);
        contentView.getLocationInWindow(contentLocation);
        balloon.setX((float) (mapLocation[0] - contentLocation[0] + point.x - balloon.getMeasuredWidth() / 2.0));
        balloon.setY((float) (mapLocation[1] - contentLocation[1] + point.y - balloon.getMeasuredHeight()
                - selectedMarker.getBitmap().getHeight() / 2.0));
        balloon.setVisibility(View.VISIBLE);
    }
}
