/*
 * Runs trip searches on MainLayout's route planner for the minsk and vilnius fixture cities. open
 * installs a city, builds the activity and fixes the trip day and time. choose types into the from
 * or to field and takes the first suggestion; some tests instead send map-tap messages. search
 * taps the search button and waits for a result or a dialog, and legs reads the rows of one option
 * page into a string. The expected strings cover option order, page titles, leg times, walking
 * legs, dropped transfers and a later search in another city.
 */
package com.pellatec.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pellatec.AppFlow;
import com.pellatec.R;
import com.pellatec.Receiver.DateTimeManager;
import com.pellatec.TestCity;
import com.pellatec.frames.MainLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mapsforge.map.android.view.MapView;
import org.mapsforge.map.layer.Layer;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.server.StandInServer;
import unnamed.FavoritesUtils;
import unnamed.RouteStopsLayer;

@RunWith(RobolectricTestRunner.class)
public class RoutePlannerTest {
    private StandInServer server;
    private MainLayout main;

    @Before
    public void setUp() throws Exception {
        // The stand-in answers the route request 503, so the app plans offline
        server = AppFlow.startServer();
    }

    @After
    public void tearDown() throws Exception {
        AppFlow.stopServer(server);
    }

    // The city's main screen in route-edit mode, the trip time Monday hour:50
    private void open(String city, int hour) throws Exception {
        TestCity.install(RuntimeEnvironment.getApplication(), city);
        main = Robolectric.buildActivity(MainLayout.class).setup().get();
        // Setting day 1 and the given hour makes each test's results independent of the real
        // clock; the minute is set on the next line.
        DateTimeManager.setDayOfWeek(1);
        DateTimeManager.setHour(hour);
        DateTimeManager.setTime(DateTimeManager.getMinute(), 50);
        // The route-edit button switches the screen into the planner that holds the from and to
        // fields.
        main.findViewById(R.id.route_edit_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Types into the field and picks the first suggestion from the city's stops
    private void choose(int field, String typed) {
        EditText edit = main.findViewById(field);
        // Focus comes first so that the suggestion list serves this field when the text changes.
        edit.requestFocus();
        edit.setText(typed);
        // Only the first suggestion is taken, so the typed prefix must put the wanted stop first.
        // The chosen name ends up in the field's hint, as the tests check.
        shadowOf((ListView) main.findViewById(R.id.suggestionList)).performItemClick(0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ViewPager search() throws Exception {
        main.findViewById(R.id.searchButton).performClick();
        ViewPager pager = main.findViewById(R.id.main_view_pager);
        // The wait ends when the pager has an adapter, or when the latest alert dialog is anything
        // but a ProgressDialog, such as the no-routes message. A null latest dialog also ends it.
        AppFlow.waitFor(() -> pager.getAdapter() != null
                || !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return pager;
    }

    // The legs of an option page: "route | boarding -> alighting departure arrival"
    private static String legs(ViewPager pager, int page) {
        // instantiateItem builds the page view for the given index, so pages that are off screen
        // can be read too.
        ListView list = ((View) pager.getAdapter().instantiateItem(pager, page)).findViewById(R.id.locked_routes_details_list);
        StringBuilder legs = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // Each row appends the name, " | ", the boarding stop, " -> ", the alighting stop, a
            // space, the departure, a space and the arrival. With no times this gives "3 | Вокзал
            // -> Рынок  " with two trailing spaces. Rows are joined with nothing between them.
            legs.append(((TextView) row.findViewById(R.id.route_name)).getText()).append(" | ")
                    .append(((TextView) row.findViewById(R.id.direction1)).getText()).append(" -> ")
                    .append(((TextView) row.findViewById(R.id.direction2)).getText()).append(" ")
                    .append(((TextView) row.findViewById(R.id.route_departure_time)).getText()).append(" ")
                    .append(((TextView) row.findViewById(R.id.future_time_minutes)).getText());
        }
        return legs.toString();
    }

    @Test
    public void typedStopsGiveOptionPagesWithTheirLegsAndTheRouteOnTheMap() throws Exception {
        open("minsk", 5);
        choose(R.id.from, "Vok");
        choose(R.id.to, "Ryn");
        assertEquals("Вокзал", ((EditText) main.findViewById(R.id.from)).getHint().toString());
        ViewPager pager = search();

        // Two options are expected, with "2" shown in the best-route indicator.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("2", ((TextView) main.findViewById(R.id.bestRouteIndicator)).getText().toString());
        // Tram 3 runs on demand, with no times; bus 12 leaves at 6:00 and arrives at 6:09
        assertEquals("? min", pager.getAdapter().getPageTitle(0).toString());
        assertEquals("3 | Вокзал -> Рынок  ", legs(pager, 0));
        assertEquals("20 min", pager.getAdapter().getPageTitle(1).toString());
        assertEquals("12 | Вокзал -> Рынок 6:00 6:09", legs(pager, 1));
        boolean drawn = false;
        // A RouteStopsLayer anywhere among the map's layers counts as the route being drawn.
        for (Layer layer : ((MapView) main.findViewById(R.id.map_view)).getLayerManager().getLayers()) {
            drawn |= layer instanceof RouteStopsLayer;
        }
        assertTrue(drawn);

        // Starring the search stores the from and to stops as a pair: ids 1 (Вокзал) and 4
        // (Рынок).
        main.findViewById(R.id.favoriteFlag).performClick();
        assertTrue(FavoritesUtils.isFavoriteStopPair(main, new Integer[] {1, 4}));
    }

    @Test
    public void stopsWithNoTripInTheSearchedHoursGiveTheNoRoutesDialog() throws Exception {
        open("minsk", 23);
        // Stops tapped on the map: Park (bus only), then Rynok
        main.getUiHandler().sendMessage(Message.obtain(null, 3, 3, 0));
        main.getUiHandler().sendMessage(Message.obtain(null, 3, 4, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Рынок", ((EditText) main.findViewById(R.id.to)).getHint().toString());
        ViewPager pager = search();

        // No adapter is set when nothing is found; the no-routes alert is what ended the wait.
        assertNull(pager.getAdapter());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.no_routes_found), shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void aTripWhoseLastRunningVehicleReachesTheFinishIsFound() throws Exception {
        // At 21:30 route 1's last trip towards Stotis is the only one left from Rotuse
        open("vilnius", 21);
        // Minute 30, on top of hour 21 set in open, gives the 21:30 of the comment above.
        DateTimeManager.setTime(DateTimeManager.getMinute(), 30);
        choose(R.id.from, "Rotu");
        choose(R.id.to, "Stot");
        ViewPager pager = search();
        // Only the first page is checked. The expected trip leaves Rotuse at 21:35 and arrives at
        // Stotis at 21:39.
        assertEquals("1 | Rotuse -> Stotis 21:35 21:39", legs(pager, 0));
    }

    @Test
    public void anOptionFoundAfterADroppedTransferKeepsItsOwnTime() throws Exception {
        // At 5:55 bus 1 reaches Rotuse before the walk does, so the change there to the faster
        // bus 2 is dropped: bus 1 goes on to Katedra itself
        open("vilnius", 5);
        DateTimeManager.setTime(DateTimeManager.getMinute(), 55);
        choose(R.id.from, "Stot");
        choose(R.id.to, "Kated");
        ViewPager pager = search();
        // A single option is expected, even though the search considered a change at Rotuse.
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals("1 | Stotis -> Katedra 6:00 6:09", legs(pager, 0));
        // The title is expected to be the option's own 15 min, not a time carried over from the
        // dropped transfer.
        assertEquals("15 min", pager.getAdapter().getPageTitle(0).toString());
    }

    @Test
    public void aStopWithNoRouteDueWestIsReachedOnFoot() throws Exception {
        // Arsenalas, served by no route, lies 0.010 degrees of longitude (about 640 m) west of Katedra
        open("vilnius", 5);
        choose(R.id.from, "Kated");
        choose(R.id.to, "Arsen");
        ViewPager pager = search();
        // In the walk leg the alighting stop is empty, the duration "13 min" sits in the departure
        // slot, and the empty arrival leaves a trailing space.
        assertEquals("walk | Arsenalas ->  13 min ", legs(pager, 0));
    }

    @Test
    public void aSearchAfterChoosingAnotherCityUsesThatCitysRoutes() throws Exception {
        open("minsk", 5);
        choose(R.id.from, "Vok");
        choose(R.id.to, "Park");
        // The first search's result is not checked; it only leaves minsk's routes loaded before
        // the city changes.
        search();

        // open installs vilnius and builds a new MainLayout on top of the minsk session.
        open("vilnius", 5);
        choose(R.id.from, "Stot");
        choose(R.id.to, "Kated");
        ViewPager pager = search();
        // Page 1 is expected to hold vilnius bus 1, which shows the search no longer used minsk's
        // routes.
        assertEquals("1 | Stotis -> Katedra 6:00 6:09", legs(pager, 1));
    }
}
