/*
 * Map layer that shows the device position as a marker with a translucent accuracy circle, fed by
 * fused location updates. The constructor builds the marker, circle, location request and a
 * GoogleApiClient. When the client reports a connection, onConnected starts updates, first asking
 * for permission if neither fine nor coarse location is granted. Each fix inside the current
 * city's box updates lastLocation, moves the marker and circle, recentres the map if tracking or a
 * one-off centre was requested, and redraws. draw paints the circle before the marker, so the
 * marker sits on top.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.graphics.ColorUtils;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

import org.mapsforge.core.graphics.Canvas;
import org.mapsforge.core.graphics.Paint;
import org.mapsforge.core.graphics.Style;
import org.mapsforge.core.model.BoundingBox;
import org.mapsforge.core.model.LatLong;
import org.mapsforge.core.model.Point;
import org.mapsforge.map.android.graphics.AndroidGraphicFactory;
import org.mapsforge.map.layer.Layer;
import org.mapsforge.map.layer.overlay.Circle;
import org.mapsforge.map.layer.overlay.Marker;

import org.mapsforge.map.android.view.MapView;

public class LocationTracker extends Layer implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    private Activity activity;
    private LocationRequest locationRequest;
    private GoogleApiClient mGoogleApiClient;

    /**
     * Set once a connection failure is being resolved or has no resolution; later failures then
     * return early.
     */
    private boolean mResolvingError = false;
    private boolean mStartOnConnect = true;


    MapView mapView;
    final Marker marker;
    final Circle circle;
    Location lastLocation;
    /**
     * One-shot request: the next accepted fix recentres the map and clears this flag.
     */
    boolean centerOnNextFix;
    boolean tracking;

    private LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult result) {
            try {

                Location location = result.getLastLocation();
                // lastLocation is assigned before the city check, so getLastLocation also returns
                // fixes outside the city box; only accepted fixes move the marker.
                lastLocation = result.getLastLocation();
                // check if new location is near this city
                if (isNearCity(location)) {
                    synchronized (this) {
                        lastLocation = location;
                        LatLong point = toGeoPoint(location);

                        marker.setLatLong(point);
                        circle.setLatLong(point);
                        // Location accuracy is in metres, and so is the circle radius, so the
                        // circle shows the uncertainty around the point.
                        circle.setRadius(location.getAccuracy());

                        if (centerOnNextFix || tracking) {
                            centerOnNextFix = false;
                            mapView.setCenter(point);
                        }
                    }
                    // The redraw runs after the marker and the circle have both been updated.
                    mapView.getLayerManager().redrawLayers();
                }
            } catch (IllegalArgumentException ex) {
                // An IllegalArgumentException from the map update goes to the registered
                // ErrorHandler and does not escape the callback.
                HelperLocator.getHelper(ErrorHandler.class).onError(ex);
            }

        }
    };


    public LocationTracker(Activity context, MapView mapView, Drawable drawable) {
        this.mapView = mapView;
        this.activity = context;

        this.marker = new Marker(null, AndroidGraphicFactory.convertToBitmap(drawable), 0, 0);
        this.marker.setDisplayModel(this.mapView.getModel().displayModel);

        // Make a circle for the location accuracy.
        this.circle = new Circle(null, 0, createFillPaint(), createStrokePaint());
        this.circle.setDisplayModel(this.mapView.getModel().displayModel);

        this.createLocationRequest();
        this.buildApiClient();
    }

    public GoogleApiClient getApiClient(){
        return mGoogleApiClient;
    }


    public void startLocationUpdates() {

         // Updates start only when fine or coarse permission is granted. Otherwise fine location
         // is requested with request code 13 and nothing else happens, so startLocationUpdates has
         // to be called again after the grant.
         if (ActivityCompat.checkSelfPermission(this.activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this.activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this.activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 13);
        } else {
            // A null looper makes the fused provider deliver callbacks on the calling thread's
            // looper.
            LocationServices.getFusedLocationProviderClient(activity).requestLocationUpdates(locationRequest,locationCallback, null);
        }
    }

    private void stopLocationUpdates() {
        LocationServices.getFusedLocationProviderClient(activity).removeLocationUpdates(locationCallback);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the callback here means no further fixes reach this layer after destroy.
        stopLocationUpdates();
    }


    private void buildApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(activity)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
    }

    private void createLocationRequest() {
        locationRequest = new LocationRequest();
        // Updates arrive about every 10 seconds but never faster than every 5; priority 100 is the
        // fused provider's high-accuracy level.
        locationRequest.setInterval(10000L);
        locationRequest.setFastestInterval(5000L);
        locationRequest.setPriority(100);
    }

    public synchronized Location getLastLocation() {
        return lastLocation;
    }

    public synchronized boolean isTracking() {
        return tracking;
    }

    public synchronized void setTracking(boolean tracking) {
        this.tracking = tracking;
    }


    /**
     * Falls back to the current city's coordinates when there is no fix or the fix is outside the
     * city box; with neither, the map is left unchanged. Both cases zoom to level 15.
     */
    public void centerMapOnLocation() {
        if (lastLocation != null && isNearCity(lastLocation)) {
            // Center the map on the current location.
            mapView.setCenter(toGeoPoint(lastLocation));
            mapView.setZoomLevel((byte) 15);
        } else{
            if(AppConstants.getCurrentCity() != null) {
                double lat = AppConstants.getCurrentCity().getLatitude();
                double lng = AppConstants.getCurrentCity().getLongitude();
                mapView.setCenter(new LatLong(lat, lng));
                mapView.setZoomLevel((byte) 15);
            }
        }
    }

    /**
     * Accepts points strictly within one degree of the current city's centre in both latitude and
     * longitude. For a city at 45.0, 7.0, a fix at 45.9, 6.2 passes and one at 46.0, 7.0 fails.
     * With no current city, every fix is rejected.
     */
    final boolean isNearCity(Location location) {
        if (AppConstants.getCurrentCity() == null) {
            return false;
        }

        LatLong point = toGeoPoint(location);
        return     point.latitude > AppConstants.getCurrentCity().getLatitude() - 1
                && point.longitude > AppConstants.getCurrentCity().getLongitude() - 1
                && point.latitude < AppConstants.getCurrentCity().getLatitude() + 1
                && point.longitude < AppConstants.getCurrentCity().getLongitude() + 1;
    }

    public static LatLong toGeoPoint(Location loc) {
        return new LatLong(loc.getLatitude(), loc.getLongitude());
    }


    private static Paint createFillPaint() {
        // A fill alpha of 48 out of 255 leaves the circle mostly transparent; the stroke uses 128,
        // about half.
        return createPaint(Style.FILL, Color.BLUE, 48);
    }

    private static Paint createStrokePaint() {
        Paint paint = createPaint(Style.STROKE, Color.BLUE, 128);
        paint.setStrokeWidth(2f);
        return paint;
    }

    private static Paint createPaint(Style style, int color, int alpha) {
        Paint paint = AndroidGraphicFactory.INSTANCE.createPaint();
        paint.setStyle(style);
        paint.setColor(ColorUtils.setAlphaComponent(color, alpha));
        return paint;
    }


    @Override
    public void onConnected(Bundle bundle) {
        if (mStartOnConnect) {
            startLocationUpdates();
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        // Only the first failure is acted on. If it has a resolution, that activity is launched
        // with request code 1001, and the client reconnects if the intent cannot be sent. Without
        // a resolution, the flag is just set.
        if (mResolvingError) {
            // Already attempting to resolve an error.
            return;
        } else if (result.hasResolution()) {
            try {
                mResolvingError = true;
                result.startResolutionForResult(activity, 1001);
            } catch (IntentSender.SendIntentException e) {
                // There was an error with the resolution intent. Try again.
                mGoogleApiClient.connect();
            }
        } else {
            mResolvingError = true;
        }
    }

    @Override
    public void draw(BoundingBox boundingBox, byte zoomLevel, Canvas canvas, Point topLeftPoint) {
        this.circle.draw(boundingBox, zoomLevel, canvas, topLeftPoint);
        this.marker.draw(boundingBox, zoomLevel, canvas, topLeftPoint);
    }
}
