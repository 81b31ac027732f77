package unnamed;

import android.view.ViewTreeObserver;

import org.mapsforge.core.model.BoundingBox;
import org.mapsforge.map.android.view.MapView;

/**
 * Retries zoomToFit once the map view has been laid out.
 */
final class ZoomOnLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
	final MapView mapView;
	final BoundingBox position;
	final int zoomLevel;

	ZoomOnLayoutListener(MapView mapView, BoundingBox position,
			int zoomLevel)
	{
		this.mapView = mapView;
		this.position = position;
		this.zoomLevel = zoomLevel;
	}

	@Override
	public void onGlobalLayout()
	{
		// Removed first so each registration fires only once; if the view still has no size,
		// zoomToFit registers a new listener.
		this.mapView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		MapHelper.zoomToFit(this.position, this.zoomLevel, this.mapView);
	}
}
