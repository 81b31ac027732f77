/*
 * Map layer that paints the vehicle positions last handed to it. The marker bitmap is decoded
 * once, at construction. On each draw, for every position, it builds a RotatedMarkerDrawable
 * turned by that position's angle, converts it to a map bitmap and draws a fresh Marker there. A
 * list replaced through setGpsPositions takes effect on the next draw.
 */
package unnamed;

import com.pellatec.R;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.pellatec.bo.jsonmodel.GpsPositionVO;

import java.util.List;

import org.mapsforge.core.graphics.Canvas;
import org.mapsforge.core.model.BoundingBox;
import org.mapsforge.core.model.LatLong;
import org.mapsforge.core.model.Point;
import org.mapsforge.map.android.graphics.AndroidGraphicFactory;
import org.mapsforge.map.layer.Layer;
import org.mapsforge.map.layer.overlay.Marker;

/**
 * Draws a rotated marker for each GPS position on the map.
 */
public class RouteOverlay extends Layer {

    List<GpsPositionVO> gpsPositions;
    Activity activity;
    Drawable markerDrawable;
    Bitmap markerBitmap;

    /**
     * Draw reads this list on every call, so it must not be null once the layer is drawn.
     */
    public void setGpsPositions(List<GpsPositionVO> gpsPositions) {
        this.gpsPositions = gpsPositions;
    }

    public RouteOverlay(Activity activity, List<GpsPositionVO> positions) {
        super();
        setGpsPositions(positions);
        this.activity = activity;
        markerBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.unit_marker);
        markerDrawable = ContextCompat.getDrawable(activity, R.drawable.unit_marker);
    }

    @Override
    public void draw(BoundingBox boundingBox, byte zoomLevel, Canvas canvas, Point topLeftPoint) {
        for (GpsPositionVO position:gpsPositions) {
            // The angle is truncated to whole degrees before rotating, so 45.9 draws as 45. Zero
            // offsets leave the bitmap centred on the position.
            Marker marker = new Marker(new LatLong(position.getLat(), position.getLng()),
                    AndroidGraphicFactory.convertToBitmap(rotateMarker(markerBitmap, position.getAngle().intValue())), 0, 0);
            // A Marker built here is never added to the map, so it gets the layer's display model
            // by hand before it draws.
            marker.setDisplayModel(displayModel);
            marker.draw(boundingBox, zoomLevel, canvas, topLeftPoint);
        }
    }

    private Drawable rotateMarker(Bitmap bitmap, float angle){
        return new RotatedMarkerDrawable(this, activity.getResources(), bitmap, angle);
    }
}
