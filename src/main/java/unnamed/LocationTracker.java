package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;

import org.mapsforge.map.android.view.MapView;

public class LocationTracker extends hhe implements bjd, bje {

    private Activity activity;
    private LocationRequest locationRequest;
    private bjb mGoogleApiClient;

    private boolean mResolvingError = false;
    private boolean mStartOnConnect = true;


    MapView mapView;
    final hhx marker;
    final hhw circle;
    Location lastLocation;
    boolean centerOnNextFix;
    boolean tracking;

    private eqq locationCallback = new eqq() {
        @Override
        public void a(LocationResult result) {
            try {

                Location location = result.a();
                lastLocation = result.a();
                // check if new location is near this city
                if (isNearCity(location)) {
                    synchronized (this) {
                        lastLocation = location;
                        hff point = toGeoPoint(location);

                        marker.a(point);
                        circle.a(point);
                        circle.a(location.getAccuracy());

                        if (centerOnNextFix || tracking) {
                            centerOnNextFix = false;
                            mapView.setCenter(point);
                        }
                    }
                    mapView.getLayerManager().b();
                }
                setTracking(false);
            } catch (IllegalArgumentException ex) {
                HelperLocator.getHelper(ErrorHandler.class).onError(ex);
            }

        }
    };


    public LocationTracker(Activity context, MapView mapView, Drawable drawable) {
        this.mapView = mapView;
        this.activity = context;

        this.marker = new hhx(null, hfw.b(drawable), 0, 0);
        this.marker.a(this.mapView.getModel().a);

        // Make a circle for the location accuracy.
        this.circle = new hhw(null, 0, createFillPaint(), createStrokePaint());
        this.circle.a(this.mapView.getModel().a);

        this.createLocationRequest();
        this.buildApiClient();
    }

    public bjb getApiClient(){
        return mGoogleApiClient;
    }


    public void startLocationUpdates() {

         if (ActivityCompat.checkSelfPermission(this.activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this.activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this.activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 13);
        } else {
            eqs.a(activity).a(locationRequest,locationCallback, null);
        }
    }

    private void stopLocationUpdates() {
        eqs.a(activity).a(locationCallback);

    }

    @Override
    public void a() {
        super.a();
        stopLocationUpdates();
    }


    private void buildApiClient() {
        mGoogleApiClient = new bjc(activity)
                .a((bjd) this)
                .a((bje) this)
                .a(eqs.a)
                .b();
    }

    private void createLocationRequest() {
        locationRequest = new LocationRequest();
        locationRequest.a(10000L);
        locationRequest.b(5000L);
        locationRequest.a(100);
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


    public void centerMapOnLocation() {
        if (lastLocation != null && isNearCity(lastLocation)) {
            // Center the map on the current location.
            mapView.setCenter(toGeoPoint(lastLocation));
            mapView.setZoomLevel((byte) 15);
        } else{
            if(AppConstants.getCurrentCity() != null) {
                double lat = AppConstants.getCurrentCity().getLatitude();
                double lng = AppConstants.getCurrentCity().getLongitude();
                mapView.setCenter(new hff(lat, lng));
                mapView.setZoomLevel((byte) 15);
            }
        }
    }

    final boolean isNearCity(Location location) {
        if (AppConstants.getCurrentCity() == null) {
            return false;
        }

        hff point = toGeoPoint(location);
        return     point.a > AppConstants.getCurrentCity().getLatitude() - 1
                && point.b > AppConstants.getCurrentCity().getLongitude() - 1
                && point.a < AppConstants.getCurrentCity().getLatitude() + 1
                && point.b < AppConstants.getCurrentCity().getLongitude() + 1;
    }

    public static hff toGeoPoint(Location loc) {
        return new hff(loc.getLatitude(), loc.getLongitude());
    }


    private static het createFillPaint() {
        return createPaint(hex.FILL, Color.BLUE, 48);
    }

    private static het createStrokePaint() {
        het paint = createPaint(hex.STROKE, Color.BLUE, 128);
        paint.a(2f);
        return paint;
    }

    private static het createPaint(hex style, int color, int alpha) {
        het paint = hfw.a.c();
        paint.a(style);
        paint.a(ht.b(color, alpha));
        return paint;
    }


    @Override
    public void a(Bundle bundle) {
        if (mStartOnConnect) {
            startLocationUpdates();
        }
    }

    @Override
    public void a(int i) {

    }

    @Override
    public void a(ConnectionResult result) {
        if (mResolvingError) {
            // Already attempting to resolve an error.
            return;
        } else if (result.a()) {
            try {
                mResolvingError = true;
                result.a(activity, 1001);
            } catch (IntentSender.SendIntentException e) {
                // There was an error with the resolution intent. Try again.
                mGoogleApiClient.b();
            }
        } else {
            mResolvingError = true;
        }
    }

    @Override
    public void a(hfd mapPosition, byte i, hee tileCache, hfi projection) {
        this.circle.a(mapPosition, i, tileCache, projection);
        this.marker.a(mapPosition, i, tileCache, projection);
    }
}
