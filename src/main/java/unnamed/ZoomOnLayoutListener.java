/*
 * One-shot layout callback: on the first global layout it unregisters itself and reruns
 * MapHelper.zoomToFit. If the view still has no size, zoomToFit registers a fresh listener.
 */
package unnamed;

import android.view.ViewTreeObserver;

import org.mapsforge.core.model.BoundingBox;
import org.mapsforge.map.android.view.MapView;

final class ZoomOnLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
	final MapView mapView;
	final BoundingBox bbox;
	final int maxZoomLevel;

	ZoomOnLayoutListener(MapView mapView, BoundingBox bbox,
			int maxZoomLevel)
	{
		this.mapView = mapView;
		this.bbox = bbox;
		this.maxZoomLevel = maxZoomLevel;
	}

	@Override
	public void onGlobalLayout()
	{
		this.mapView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		MapHelper.zoomToFit(this.bbox, this.maxZoomLevel, this.mapView);
	}
}
