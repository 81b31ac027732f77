/*
 * Keeps the map camera across sessions. Each added map view is centred and zoomed from the
 * "MapActivity" shared preferences when all three keys exist. On pause, the centre and zoom of the
 * first view are written back. Views are held until the fragment is destroyed, and then each is
 * destroyed.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import org.mapsforge.core.model.LatLong;
import org.mapsforge.map.android.view.MapView;
import org.mapsforge.map.model.MapViewPosition;

/**
 * Saves and restores the position of its map views.
 */
public class MapStateFragment extends Fragment {
	// List of map views that need to be destroyed
	private final List<MapView> mapViews;

	/**
	 * Restoring needs all three keys; if any one is missing, the view keeps its default position.
	 */
	private static boolean hasSavedPosition(SharedPreferences sharedPreferences) {
		return sharedPreferences.contains("latitude")
				&& sharedPreferences.contains("longitude")
				&& sharedPreferences.contains("zoomLevel");
	}

	public MapStateFragment() {
		mapViews = new ArrayList<>(2);
	}

	/**
	 * Removes from the front until the list is empty, so each view is destroyed once and the list
	 * ends empty.
	 */
	private void destroyMaps() {
		while (!mapViews.isEmpty()) {
			MapView mapView = mapViews.remove(0);
			mapView.destroyAll();
		}
	}

	private void restoreMapPosition(MapView mapView) {
		if( getActivity() != null ) {
			SharedPreferences sharedPreferences = getActivity().getSharedPreferences(
					"MapActivity", Context.MODE_PRIVATE);
			if (hasSavedPosition(sharedPreferences)) {
				// These defaults are never returned, because hasSavedPosition has already checked
				// each key.
				float latitude = sharedPreferences.getFloat("latitude", 0);
				float longitude = sharedPreferences.getFloat("longitude", 0);
				int zoomLevel = sharedPreferences.getInt("zoomLevel", -1);
				mapView.setCenter(new LatLong(latitude, longitude));
				mapView.setZoomLevel((byte) zoomLevel);
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		destroyMaps();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Only the first view's position is saved. With no views, nothing is written and the
		// stored values stay.
		if (!mapViews.isEmpty() && getActivity() != null) {
			SharedPreferences.Editor editor = getActivity().getSharedPreferences(
					"MapActivity", Context.MODE_PRIVATE).edit();
			// Clearing first leaves the file holding just these three keys.
			editor.clear();
			MapViewPosition mapPosition = mapViews.get(0).getModel().mapViewPosition;
			LatLong geoPoint = mapPosition.getCenter();
			editor.putFloat("latitude", (float) geoPoint.latitude);
			editor.putFloat("longitude", (float) geoPoint.longitude);
			editor.putInt("zoomLevel", mapPosition.getZoomLevel());
			editor.apply();
		}
	}

	/**
	 * Restores the saved position as soon as the view is added.
	 */
	final void addMapView(MapView mapView) {
		mapViews.add(mapView);
		restoreMapPosition(mapView);
	}
}
