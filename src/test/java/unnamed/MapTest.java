package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pellatec.AppFlow;
import com.pellatec.R;
import com.pellatec.TestCity;
import com.pellatec.Receiver.DateTimeManager;
import com.pellatec.activity.upcoming.UpcomingTransport;
import com.pellatec.frames.MainLayout;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.junit.runner.RunWith;
import org.mapsforge.core.model.LatLong;
import org.mapsforge.core.model.Point;
import org.mapsforge.map.android.view.MapView;
import org.mapsforge.map.layer.Layer;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.server.StandInServer;

/**
 * The main screen's map of the installed test city (centre 53.8975, 27.5575; stops 2 Площадь at
 * 53.895, 27.555 and 3 Парк at 53.900, 27.560 are in view), drawn for real.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapTest {
    /**
     * Colours are 0xRRGGBB. isColour compares only these three channels, so alpha plays no part.
     */
    private static final int STOP = 0xEF6C00;
    private static final int VEHICLE = 0xC62828;
    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;
    private ActivityController<MainLayout> controller;
    private MainLayout main;
    private RouteMapFragment fragment;
    private MapView map;
    /**
     * Number of fixes fed so far; feed bumps it to give each fix a later timestamp than the one
     * before.
     */
    private int fixes;

    @Before
    public void setUp() throws Exception {
        // The city is installed before any test's start() builds the activity that opens on its
        // map.
        TestCity.install(app, "minsk");
        // The route panel asks the server for vehicle positions
        server = AppFlow.startServer();
    }

    @After
    public void tearDown() throws Exception {
        // Ends the map's drawing threads
        controller.pause().stop().destroy();
        // The mask is set through DateTimeManager's static calls and
        // stopsFollowTheTransportTypeMask changes it, so it is reset here rather than left for the
        // next test.
        DateTimeManager.resetMask();
        AppFlow.stopServer(server);
    }

    // Starts the main screen and waits until the map has drawn the stops
    private void start() throws Exception {
        // setup() takes the activity through create, start and resume, but the map draws only
        // later, hence the wait below.
        controller = Robolectric.buildActivity(MainLayout.class).setup();
        main = controller.get();
        fragment = (RouteMapFragment) main.getMainFragment();
        map = main.findViewById(R.id.map_view);
        // The null check comes first because pixel() can give null before the map can project a
        // point. The stop colour at Парк's point means the stop layer has drawn.
        AppFlow.waitFor(() -> pixel(53.900, 27.560) != null && isColour(STOP, pixel(53.900, 27.560), 0, 0));
    }

    private Point pixel(double lat, double lng) {
        // The point is in the map view's own coordinates, which touch() and isColour() use as they
        // are.
        return map.getMapViewProjection().toPixels(new LatLong(lat, lng));
    }

    // Whether the map as drawn has about this colour at p + (dx, dy)
    private boolean isColour(int rgb, Point p, int dx, int dy) {
        // Each call draws the whole map afresh into a new bitmap of the view's size, so it sees
        // the state at that moment. p + (dx, dy) must fall inside the view.
        Bitmap bitmap = Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888);
        map.draw(new Canvas(bitmap));
        int pixel = bitmap.getPixel((int) p.x + dx, (int) p.y + dy);
        // shift takes 0, 8 and 16, the blue, green and red bytes, and each must lie within 8 of
        // the wanted value. For example, 0xFFEF6C05 against STOP 0xEF6C00 is 5 off in blue only
        // and matches, while 0xFFEF5C00 is 16 off in green and fails.
        for (int shift = 0; shift < 24; shift += 8) {
            if (Math.abs((pixel >> shift & 0xFF) - (rgb >> shift & 0xFF)) > 8) {
                return false;
            }
        }
        return true;
    }

    private void tap(Point p) {
        // Down and up at the same point with no time between them make a tap, not a long press.
        // The second of simulated time after them lets delayed handlers run.
        touch(MotionEvent.ACTION_DOWN, p);
        touch(MotionEvent.ACTION_UP, p);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void longPress(Point p) {
        // The second of simulated time passes while the finger is down, long enough for the
        // platform's long-press delay, which makes this a long press rather than a tap.
        touch(MotionEvent.ACTION_DOWN, p);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        touch(MotionEvent.ACTION_UP, p);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void touch(int action, Point p) {
        long now = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, action, (float) p.x, (float) p.y, 0));
    }

    private <T extends Layer> T layer(Class<T> type) {
        // Gives the first layer of the type in the layer manager's order, or null when none is on
        // the map; the route tests use the null to see an overlay gone.
        for (Layer layer : map.getLayerManager().getLayers()) {
            if (type.isInstance(layer)) {
                return type.cast(layer);
            }
        }
        return null;
    }

    private static long polls() {
        // Counts the "Send request" entries logged under the route panel's tag, one per request
        // the panel sent.
        return ShadowLog.getLogsForTag("unnamed.RoutePanel").stream().filter(item -> item.msg.equals("Send request")).count();
    }

    private void feed(double lat, double lng) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAccuracy(20);
        // 10 s apart, as the tracker asks
        fix.setElapsedRealtimeNanos(++fixes * 10_000_000_000L);
        // The shadow hands the fix to the registered listeners, and the idle then runs whatever
        // they posted to the main looper.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void mapOfTheCityOpensCentredOnItWithItsStops() throws Exception {
        start();
        // The centre is halfway between the two stops: (53.895 + 53.900) / 2 = 53.8975 and (27.555
        // + 27.560) / 2 = 27.5575.
        assertEquals(new LatLong(53.8975, 27.5575), map.getModel().mapViewPosition.getCenter());
        assertTrue(isColour(STOP, pixel(53.895, 27.555), 0, 0));
    }

    @Test
    public void tapOnAStopSelectsItAndTheHomePanelShowsIt() throws Exception {
        start();
        tap(pixel(53.900, 27.560));

        // Stop 3 is Парк, at the coordinates tapped.
        assertEquals(3, fragment.stopPopupLayer.getSelectedStopId().intValue());
        assertEquals(View.VISIBLE, main.findViewById(R.id.home_stop_panel).getVisibility());
        assertEquals("Парк", ((TextView) main.findViewById(R.id.home_stop_name)).getText().toString());
    }

    @Test
    public void locationFedToLocationManagerMovesTheLocationMarkerOnceThePermissionIsGranted() throws Exception {
        start();
        // Without the permission, the screen asks for it with request code 13 as it starts. The
        // shadow only records the request, so both the grant and the result callback are given by
        // hand.
        assertEquals(13, shadowOf(main).getLastRequestedPermission().requestCode);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        main.onRequestPermissionsResult(13, new String[] {Manifest.permission.ACCESS_FINE_LOCATION},
                new int[] {PackageManager.PERMISSION_GRANTED});

        feed(53.899, 27.551);
        // The tracker layer's marker takes the fed coordinates exactly.
        assertEquals(new LatLong(53.899, 27.551), layer(LocationTracker.class).marker.getLatLong());
    }

    @Test
    public void routeShownFromTheRoutePanelAddsItsOverlayAndItsRemovalClearsIt() throws Exception {
        start();
        // A message with what 1 and arg1 10 shows route 10. arg2 -1 names no chosen stop, unlike
        // the route panel test in RouteScreensTest, which passes stop 2.
        Message.obtain(main.getUiHandler(), 1, 10, -1).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        // The overlay holds all four stops of route 10.
        assertEquals(4, layer(StopMarkerOverlay.class).stops.size());

        main.findViewById(R.id.hint).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(layer(StopMarkerOverlay.class));
        assertEquals(3, map.getLayerManager().getLayers().size());
    }

    @Test
    public void longPressPicksAPointForTheRoutePlanner() throws Exception {
        start();
        // The long press is on stop 3, Парк, which is near enough to be picked.
        longPress(pixel(53.900, 27.560));

        // controllerId is 5 after a pick, against 1 when the pick fails, as in
        // longPressFarFromAnyStopTellsThereIsNoBus.
        assertEquals(5, HomeFragment.controllerId.intValue());
        assertTrue(((EditText) main.findViewById(R.id.from)).getHint().toString().contains("Парк"));
    }

    @Test
    public void vehicleMarkersAreDrawnRotatedByTheirAngle() throws Exception {
        start();
        HomeFragment home = MainLayout.getMapFragment(main);
        // The route is set straight on the controller and the reply is parsed by hand, so no
        // server poll is involved.
        home.routeController.setRoute(TransportRepository.getRoute(main, 10, true));
        home.routeController.parseNetworkResponse("[{\"lat\":53.899,\"lng\":27.553,\"angle\":90}]");
        Point vehicle = pixel(53.899, 27.553);
        // The vehicle's point is computed once, and the wait redraws the map until the marker
        // appears there.
        AppFlow.waitFor(() -> isColour(VEHICLE, vehicle, 0, 0));

        // The 14 x 28 marker lies on its side
        assertTrue(isColour(VEHICLE, vehicle, 11, 0));
        assertFalse(isColour(VEHICLE, vehicle, 0, 11));
    }

    @Test
    public void stopsFollowTheTransportTypeMask() throws Exception {
        start();
        // Trams only: Парк (buses) goes, Площадь (buses and trams) stays
        DateTimeManager.toggleMask(DateTimeManager.getAllMask() ^ 4);
        AppFlow.waitFor(() -> !isColour(STOP, pixel(53.900, 27.560), 0, 0));
        assertTrue(isColour(STOP, pixel(53.895, 27.555), 0, 0));
    }

    @Test
    public void tappingTheSelectedStopAgainOrBackClearsTheSelection() throws Exception {
        start();
        tap(pixel(53.900, 27.560));
        // The selected stop is now in the middle
        Point middle = new Point(map.getWidth() / 2, map.getHeight() / 2);
        tap(middle);
        // A tap on the selected stop deselects it, leaving -1.
        assertEquals(-1, fragment.stopPopupLayer.getSelectedStopId().intValue());

        // This selects the stop again, so the back press below has a selection to clear, and that
        // press must not finish the activity.
        tap(middle);
        main.onBackPressed();
        assertEquals(-1, fragment.stopPopupLayer.getSelectedStopId().intValue());
        assertFalse(main.isFinishing());
    }

    @Test
    public void balloonOfTheSelectedStopOpensItsUpcomingTransport() throws Exception {
        start();
        tap(pixel(53.900, 27.560));
        ViewGroup content = main.findViewById(android.R.id.content);
        // The balloon is the last child added to the activity's content view.
        TextView balloon = (TextView) content.getChildAt(content.getChildCount() - 1);
        assertEquals("Парк", balloon.getText().toString());
        assertEquals(View.VISIBLE, balloon.getVisibility());

        balloon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity gives only the intent the click started; no UpcomingTransport is
        // built from it.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(UpcomingTransport.class.getName(), intent.getComponent().getClassName());
        assertEquals(3, intent.getIntExtra("key.stop.id", -1));
    }

    @Test
    public void longPressFarFromAnyStopTellsThereIsNoBus() throws Exception {
        start();
        // Over 600 m from every stop
        longPress(new Point(10, 10));

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("600"));
        // controllerId stays at 1, so no point was picked.
        assertEquals(1, HomeFragment.controllerId.intValue());
    }

    @Test
    public void firstFixNearTheCityCentresTheMapAndAFixFarAwayIsIgnored() throws Exception {
        // The permission is granted before start(), so the screen needs no request and tracks from
        // the first fix.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        start();
        feed(53.899, 27.551);
        assertEquals(new LatLong(53.899, 27.551), map.getModel().mapViewPosition.getCenter());

        // 54.688, 25.28 is far from the city, so the marker and the centre both keep the previous
        // fix.
        feed(54.688, 25.28);
        assertEquals(new LatLong(53.899, 27.551), layer(LocationTracker.class).marker.getLatLong());
        assertEquals(new LatLong(53.899, 27.551), map.getModel().mapViewPosition.getCenter());
    }

    @Test
    public void trackingFollowsEachFixAndResumesWhenTheScreenComesBack() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        start();
        feed(53.899, 27.551);
        feed(53.897, 27.553);
        // A second fix moves the centre again, so the map follows every fix, not only the first.
        assertEquals(new LatLong(53.897, 27.553), map.getModel().mapViewPosition.getCenter());

        // A full round of pause, stop, restart, start and resume, as when the screen is left and
        // reopened; a fix after it must still move the centre.
        controller.pause().stop().restart().start().resume();
        feed(53.896, 27.556);
        assertEquals(new LatLong(53.896, 27.556), map.getModel().mapViewPosition.getCenter());
    }

    @Test
    public void vehicleMarkersFollowEachReplyAndGoWithTheRoute() throws Exception {
        start();
        HomeFragment home = MainLayout.getMapFragment(main);
        Message.obtain(main.getUiHandler(), 1, 10, -1).sendToTarget();
        // The server's answer makes the vehicle layer
        AppFlow.waitFor(() -> layer(RouteOverlay.class) != null);
        home.routeController.parseNetworkResponse("[{\"lat\":53.899,\"lng\":27.553,\"angle\":0}]");
        // The second reply replaces the first: only 53.896 is drawn, and 53.899 no longer shows
        // the vehicle colour.
        home.routeController.parseNetworkResponse("[{\"lat\":53.896,\"lng\":27.553,\"angle\":0}]");
        AppFlow.waitFor(() -> isColour(VEHICLE, pixel(53.896, 27.553), 0, 0));
        assertFalse(isColour(VEHICLE, pixel(53.899, 27.553), 0, 0));
        // However many replies came in, one poll follows them
        ShadowLog.setLoggable("unnamed.RoutePanel", Log.DEBUG);
        // 15 s of simulated time, the interval between polls seen in RouteScreensTest, after the
        // two parsed replies.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals(1, polls());

        main.findViewById(R.id.hint).performClick();
        AppFlow.waitFor(() -> !isColour(VEHICLE, pixel(53.896, 27.553), 0, 0));
        // Closing the route removes the RouteOverlay itself, not only its markers.
        assertNull(layer(RouteOverlay.class));
    }
}
