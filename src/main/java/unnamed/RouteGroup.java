/*
 * Groups stops, held in a list named routes, with one map position and a direction. The
 * single-stop and list constructors take the position from the first stop. The coordinate
 * constructor instead asks MapHelper for stops near the point, and leaves the list null when
 * either coordinate is null. hasLocation requires both coordinates and at least one stop.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import org.mapsforge.core.model.LatLong;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class RouteGroup {
    private List<Stop> routes;

    private Double latitude;
    private Double longitude;
    private Direction direction;

    private Boolean enabled = true;

    private int startIndex;
    private int endIndex;

    public RouteGroup(Stop route) {
        routes = new ArrayList<>();
        routes.add(route);
        if (routes != null && routes.size() > 0) {
            latitude = routes.get(0).getLat();
            longitude = routes.get(0).getLng();
        }
    }

    public RouteGroup(Double latitude, Double longitude, Context context) {
        this.latitude = latitude;
        this.longitude = longitude;

        if (this.latitude == null || this.longitude == null) {
            // Returning here leaves routes null, so hasLocation reports false for this group.
            return;
        }

        LatLong point = new LatLong(latitude, longitude);

        routes = MapHelper.findNearbyStops(point, context);
    }

    public RouteGroup(List<Stop> routes) {
        this.routes = routes;
        // A null or empty list leaves both coordinates null.
        if (routes != null && routes.size() > 0) {
            latitude = routes.get(0).getLat();
            longitude = routes.get(0).getLng();
        }
    }

    public boolean hasLocation() {
        return latitude != null && longitude != null && routes != null && routes.size() > 0;
    }

    public String getRouteNames() {
        // The TreeSet drops duplicates and sorts the names, e.g. stops named B, A, B give "A, B".
        Set<String> uniqueNames = new TreeSet<>();
        for (Stop route : routes) {
            uniqueNames.add(route.getName());
        }
        return TextUtils.join(", ", uniqueNames);
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public List<Stop> getRoutes() {
        return routes;
    }

    public Direction getDirection() {
        return direction;
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }
}
