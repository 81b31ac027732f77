/*
 * Map layer that draws a trip option's stops in two passes over optionStops, looking each key up
 * as a stop id in stops and skipping ids it lacks. Two shared markers, one for each kind of stop,
 * are moved to each stop just before it is drawn. A numbered stop also gets its number written in
 * white over its marker.
 */
package unnamed;

import com.pellatec.R;
import android.app.Activity;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;
import android.util.SparseIntArray;

import org.mapsforge.core.graphics.Align;
import org.mapsforge.core.graphics.Canvas;
import org.mapsforge.core.graphics.Paint;
import org.mapsforge.core.model.BoundingBox;
import org.mapsforge.core.model.LatLong;
import org.mapsforge.core.model.Point;
import org.mapsforge.core.util.MercatorProjection;
import org.mapsforge.map.android.graphics.AndroidGraphicFactory;
import org.mapsforge.map.android.view.MapView;
import org.mapsforge.map.layer.Layer;
import org.mapsforge.map.layer.overlay.Marker;

/**
 * Draws the stops of a trip option: a stop with a number above 0 (boarding stops and the last
 * stop, in trip order) as a marker with that number, a stop with 0 (inside a ride) as a small
 * marker.
 */
public class RouteStopsLayer extends Layer {
    /**
     * Maps stop id to number. SparseIntArray iterates by ascending key, so within a pass stops are
     * drawn in id order, not trip order.
     */
    private final SparseIntArray optionStops;
    private final SparseArray<Stop> stops;
    private final Marker numberedMarker;
    private final Marker stopMarker;
    private final Paint textPaint;

    public RouteStopsLayer(Activity activity, MapView mapView, SparseIntArray optionStops, SparseArray<Stop> stops) {
        this.optionStops = optionStops;
        this.stops = stops;
        // Offsets 0, 0 centre the bitmap on the stop, which the number text in draw assumes.
        numberedMarker = new Marker(null, AndroidGraphicFactory.convertToBitmap(
                ContextCompat.getDrawable(activity, R.drawable.filled_greencircle)), 0, 0);
        // These markers are drawn by this layer and never added to the map, so the display model
        // is set on them here.
        numberedMarker.setDisplayModel(mapView.getModel().displayModel);
        stopMarker = new Marker(null, AndroidGraphicFactory.convertToBitmap(
                ContextCompat.getDrawable(activity, R.drawable.filled_bluecircle)), 0, 0);
        stopMarker.setDisplayModel(mapView.getModel().displayModel);
        textPaint = AndroidGraphicFactory.INSTANCE.createPaint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Align.CENTER);
        // 12 scaled by screen density, e.g. 24 px at density 2.0.
        textPaint.setTextSize(12 * activity.getResources().getDisplayMetrics().density);
    }

    @Override
    public synchronized void draw(BoundingBox boundingBox, byte zoomLevel, Canvas canvas, Point topLeftPoint) {
        long mapSize = MercatorProjection.getMapSize(zoomLevel, displayModel.getTileSize());
        // Numbered stops are drawn last, so they lie above the small ones
        for (int pass = 0; pass < 2; pass++) {
            for (int k = 0; k < optionStops.size(); k++) {
                int number = optionStops.valueAt(k);
                Stop stop = stops.get(optionStops.keyAt(k));
                // Keeps each stop to its own pass. Number 3 is skipped in pass 0 (true != false)
                // and drawn in pass 1, while 0 or a negative number is drawn in pass 0.
                if (stop == null || (number > 0) != (pass == 1)) {
                    continue;
                }
                LatLong latLong = new LatLong(stop.getLat(), stop.getLng());
                Marker marker = number > 0 ? numberedMarker : stopMarker;
                marker.setLatLong(latLong);
                marker.draw(boundingBox, zoomLevel, canvas, topLeftPoint);
                if (number > 0) {
                    String text = String.valueOf(number);
                    Point point = MercatorProjection.getPixelRelative(latLong, mapSize, topLeftPoint);
                    // Align.CENTER centres x, and adding half the text height moves the baseline
                    // down so the digits sit centred on the marker.
                    canvas.drawText(text, (int) point.x, (int) point.y + textPaint.getTextHeight(text) / 2, textPaint);
                }
            }
        }
    }
}
