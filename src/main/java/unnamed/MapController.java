/*
 * Declares what the home screen needs from the map: drawing stops, routes, coordinates and GPS
 * positions, clearing them, and handling back presses.
 */
package unnamed;

import android.util.SparseArray;

import com.pellatec.bo.jsonmodel.CalculateRouteResponse;
import com.pellatec.bo.jsonmodel.GpsPositionVO;

import java.util.List;

public interface MapController {
    
    /**
     * Refreshes all points currently displayed on the map.
     */
    void refreshPoints();

    void clearOverlays();

    void centerOnUser();
    
    void hideRoute();
    
    void showRouteResponse(CalculateRouteResponse response, int index, SparseArray<Stop> stops);
    
    void showRoute(Route route, int index);

    void showStop(Stop stop);
    
    void showCoordinates(Double latitude, Double longitude);
    
    void showGpsPositions(List<GpsPositionVO> gpsPositions);

    /**
     * HomeFragment.resetSelection passes true here and returns this result to its own caller.
     */
    boolean handleBackPressed(Boolean redraw);

    void loadCityMap();

    void resetSelection();

    // Shown while a route is being calculated
    void showWaitIndicator();

    void hideWaitIndicator();
    
}
