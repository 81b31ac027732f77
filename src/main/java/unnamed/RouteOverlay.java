package unnamed;

import com.pellatec.R;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import com.pellatec.bo.jsonmodel.GpsPositionVO;

import java.util.List;

/**
 * Draws a rotated marker for each GPS position on the map.
 */
public class RouteOverlay extends MapLayer {

    List<GpsPositionVO> gpsPositions;
    Activity activity;
    Drawable markerDrawable;
    Bitmap markerBitmap;

    public void setGpsPositions(List<GpsPositionVO> gpsPositions) {
        this.gpsPositions = gpsPositions;
    }

    public RouteOverlay(Activity activity, List<GpsPositionVO> positions) {
        super();
        setGpsPositions(positions);
        this.activity = activity;
        markerBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.unit_marker);
        markerDrawable = DrawableLoader.getDrawable(activity, R.drawable.unit_marker);
    }

    @Override
    public void draw(MapPosition mapPosition, byte i, MapCanvas canvas, MapPoint topLeftPoint) {
        // gpsPositions must be non-null. setGpsPositions replaces the list used by the next draw.
        // A new rotated marker is built for every position on every draw.
        for (GpsPositionVO position:gpsPositions) {
            MapMarker marker = new MapMarker(new GeoPoint(position.getLat(), position.getLng()),
                    BitmapConverter.fromDrawable(rotateMarker(markerBitmap, position.getAngle().intValue())), 0, 0);
            marker.draw(mapPosition, i, canvas, topLeftPoint);
        }
    }

    private Drawable rotateMarker(Bitmap bitmap, float angle){
        Drawable rotatedMarker = new RotatedMarkerDrawable(this, activity.getResources(), bitmap, angle);
        return rotatedMarker;
    }
}
