/*
 * Map helpers for a mapsforge MapView: centering and zooming, walking time from great-circle
 * distance, meter-to-degree conversion, stop search in widening squares, and fitting a bounding
 * box. When the view has no size yet, zoomToFit hands off to ZoomOnLayoutListener, which calls it
 * again after layout.
 */
package unnamed;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import android.content.Context;
import android.util.SparseArray;

import java.util.LinkedList;
import java.util.List;

import org.mapsforge.core.model.BoundingBox;
import org.mapsforge.core.model.LatLong;
import org.mapsforge.core.util.LatLongUtils;
import org.mapsforge.map.android.view.MapView;

/**
 * Utility method class
 */
public abstract class MapHelper
{
	private static final Logger log = LoggerFactory.getLogger(MapHelper.class);
	
	public static void setCenterAndZoom(MapView mapView, LatLong center, byte zoom)
	{
		mapView.setCenter(center);
		mapView.setZoomLevel(zoom);
	}
	
	// translate a lat lon distance to approximate walking minutes
	public static int walkingMinutes(double lat1, double lon1, double lat2, double lon2)
	{
		// Distance is divided by 58 m per minute and floored. Minutes past the first 3 are scaled
		// by 1.3 and truncated, and 0 becomes 1. For example, 580 m gives 10, then 7 × 1.3 = 9.1,
		// so 9 + 3 = 12.
		int minutes = (int)Math.floor(distanceMeters(lon1, lat1, lon2, lat2) / 58);
		if (minutes > 3)
		{
			minutes-=3;
			int scaledMinutes = (int)(minutes*1.3);
			minutes = scaledMinutes + 3;
		}
		if (minutes == 0)
			minutes = 1;
		return minutes;
	}
	
	private static double distanceMeters(double lon1, double lat1, double lon2, double lat2) {
	    double R = 6378137; // Radius of the earth in m
	    double dLat = Math.toRadians(lat2-lat1);
	    double dLon = Math.toRadians(lon2-lon1); 
	    // Haversine formula: a is the squared half-chord, and c is the central angle in radians.
	    double a = 
	      Math.sin(dLat/2) * Math.sin(dLat/2) +
	      Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * 
	      Math.sin(dLon/2) * Math.sin(dLon/2); 
	    double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1-a)); 
	    double d = R * c; // Distance in m
	    return d;
	}
	
	public static double metersToDegrees(double meters)
	{
		double R = 6378137; // Radius of the earth in m
		// The arc angle is used for both latitude and longitude offsets. For example, 400 m ≈
		// 0.0036°.
		return Math.toDegrees(meters/R);
	}
	
	// find nearby stops
	public static List<Stop> findNearbyStops(LatLong coordinates, Context context)
	{
		List<Stop> nearbyStops = new LinkedList<Stop>();
		
		// Tries square half-widths of 400, 450, 500 and 550 m and returns the stops of the first
		// non-empty square. The list is empty if none is found.
		for(int i = 0; i<4; i++)
		{
			// try to find stop in closer region
			double dist = metersToDegrees(i*50 + 400);
			SparseArray<Stop> stopsNearby = TransportRepository.getStopsInArea(context, coordinates.latitude - dist, coordinates.latitude + dist, coordinates.longitude - dist, coordinates.longitude + dist);
			if (stopsNearby.size() == 0)
				continue;
			for(int j = 0; j<stopsNearby.size(); j++)
			{
				nearbyStops.add(stopsNearby.valueAt(j));
			}
			break;
		}
		return nearbyStops;
	}

	public static synchronized void zoomToFit(BoundingBox bbox, int maxZoomLevel,
			final MapView mapView) {
		int width = mapView.getWidth();
		int height = mapView.getHeight();

		if (width <= 0 || height <= 0) {
			// retry once the map view has been laid out and has a size
			mapView.getViewTreeObserver()
					.addOnGlobalLayoutListener(new ZoomOnLayoutListener(
							mapView, bbox, maxZoomLevel));
			return;
		}

		// The zoom applied is the lowest of the caller's cap, the controls' maximum and the zoom
		// that fits bbox in the current view size.
		maxZoomLevel = Math.min(maxZoomLevel, mapView.getMapZoomControls().getZoomLevelMax());

		byte zoomLevel = LatLongUtils.zoomForBounds(mapView.getDimension(), bbox, mapView.getModel().displayModel.getTileSize());
		
		mapView.setCenter(bbox.getCenterPoint());
		mapView.setZoomLevel((byte) Math.min(maxZoomLevel, zoomLevel));
	}
}
