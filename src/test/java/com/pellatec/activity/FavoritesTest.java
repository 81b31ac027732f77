/*
 * Checks the favourites screen of MainLayout for an installed minsk: starring a stop in the route
 * panel, reordering stops by dragging, and opening each kind of favourite. Favourites are added
 * either through the UI or directly with FavoritesUtils. They are read back through the tab lists
 * and checked as saved through ProviderSettings.load. tab opens the container and the wanted tab,
 * names joins a list's visible rows, and drag replays a long-press drag on the first row. Each
 * test starts a server before installing the city and stops it afterwards.
 */
package com.pellatec.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pellatec.AppFlow;
import com.pellatec.R;
import com.pellatec.TestCity;
import com.pellatec.activity.upcoming.UpcomingTransport;
import com.pellatec.frames.MainLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import standin.server.StandInServer;
import unnamed.FavoriteRoutesAdapter;
import unnamed.FavoritesUtils;
import unnamed.StopsAdapter;
import unnamed.TransportsAdapter;
import unnamed.ProviderSettings;
import unnamed.TransportRepository;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {
    private StandInServer server;
    private MainLayout main;

    @Before
    public void setUp() throws Exception {
        server = AppFlow.startServer();
        TestCity.install(RuntimeEnvironment.getApplication(), "minsk");
        main = Robolectric.buildActivity(MainLayout.class).setup().get();
        // Runs the work the activity posted while starting, so its views are in their first state
        // before a test touches them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() throws Exception {
        AppFlow.stopServer(server);
    }

    // The list of a favourites tab: 0 stops, 1 routes, 2 trips
    private RecyclerView tab(int tab) {
        // The favourites button is clicked only while the container is hidden, so a later call
        // switches tabs without toggling the container.
        if (!main.findViewById(R.id.container).isShown()) {
            main.findViewById(R.id.favorites_button).performClick();
        }
        ((View) main.findViewById(new int[] {R.id.tab_1, R.id.tab_2, R.id.tab_3}[tab])).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A ViewPager keeps neighbouring pages as children in no set order, so the page is found
        // by its adapter class rather than by position. Null means no page with that adapter is
        // attached.
        Class<?> adapter = new Class<?>[] {StopsAdapter.class, TransportsAdapter.class, FavoriteRoutesAdapter.class}[tab];
        ViewPager pager = main.findViewById(R.id.view_pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            RecyclerView list = pager.getChildAt(i).findViewById(R.id.recycler);
            if (list != null && adapter.isInstance(list.getAdapter())) {
                return list;
            }
        }
        return null;
    }

    /**
     * Only laid-out rows are read, each followed by ";". Two stops give, for example,
     * "Вокзал;Парк;", and an empty list gives "".
     */
    private static String names(RecyclerView list, int id) {
        String names = "";
        for (int i = 0; i < list.getChildCount(); i++) {
            names += ((TextView) list.getChildAt(i).findViewById(id)).getText() + ";";
        }
        return names;
    }

    // Long-press on the first row, move it below the second and let go, as a finger would
    private static void drag(RecyclerView list) {
        // With 100 px rows, y is 50: the finger goes down at 50, moves to 100 and then 200, and
        // lifts at 200. That is two row heights below the top, past the second row's middle.
        float y = list.getChildAt(0).getHeight() / 2f;
        float[] path = {y, 2 * y, 4 * y, 4 * y};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < path.length; i++) {
            // Pressed a second ago, so the long press is due at once
            long now = SystemClock.uptimeMillis();
            list.dispatchTouchEvent(MotionEvent.obtain(now - 1000, now, actions[i], 20, path[i], 0));
            // Idling after each event lets the long-press and move handling posted by the list run
            // before the next event.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aStopStarredInTheRoutePanelIsListedUnderStopsAndKeptAfterARestart() throws Exception {
        // Route 10 opened at Park (stop 3), as the map or the search opens a route
        main.getUiHandler().sendMessage(Message.obtain(null, 1, 10, 2, 3));
        shadowOf(Looper.getMainLooper()).idle();
        ListView stops = main.findViewById(R.id.stopList);
        // Position 2 is the route's third stop. getView builds a fresh row, so the star is clicked
        // on that row rather than on a child of the ListView.
        View row = stops.getAdapter().getView(2, null, stops);
        assertEquals("Парк", ((TextView) row.findViewById(R.id.stopName)).getText().toString());
        row.findViewById(R.id.favorite_stop).performClick();
        assertEquals("Парк;", names(tab(0), R.id.name));

        // A new activity reads favourites from storage, which is what the check after the restart
        // covers.
        main.finish();
        main = Robolectric.buildActivity(MainLayout.class).setup().get();
        assertEquals("Парк;", names(tab(0), R.id.name));
        assertEquals(Arrays.asList(3), ProviderSettings.load(main, "minsk").getSelectedStops());
    }

    @Test
    @Config(qualifiers = "h800dp") // room below the rows, so the drag scrolls nothing
    public void draggingAStopDownReordersTheListAndSavesTheOrder() throws Exception {
        // Ids 1 and 3 are added in that order, and the list is expected to show them in the same
        // order.
        FavoritesUtils.addFavoriteStop(main, 1);
        FavoritesUtils.addFavoriteStop(main, 3);
        RecyclerView list = tab(0);
        assertEquals("Вокзал;Парк;", names(list, R.id.name));

        drag(list);
        assertEquals("Парк;Вокзал;", names(list, R.id.name));
        assertEquals(Arrays.asList(3, 1), ProviderSettings.load(main, "minsk").getSelectedStops());

        // A stop unmarked in the list stays out when the order is saved again
        list.getChildAt(0).findViewById(R.id.favorite).performClick();
        // After the first drag, row 0 is Парк (id 3). This second drag makes the list save its
        // order again, and the saved order must leave 3 out.
        drag(list);
        assertEquals(Arrays.asList(1), ProviderSettings.load(main, "minsk").getSelectedStops());
    }

    @Test
    public void openingAFavouriteShowsTheStopsDeparturesTheRouteOrThePlannedTrip() throws Exception {
        FavoritesUtils.addFavoriteStop(main, 3);
        // The favourite route is fetched with id 10 and true; its row is expected to open a panel
        // titled "12" with four stops.
        FavoritesUtils.addFavoriteRoute(main, TransportRepository.getRoute(main, 10, true));
        FavoritesUtils.addFavoriteStopPair(main, new Integer[] {1, 4});

        tab(0).getChildAt(0).performClick();
        // The stop favourite is expected to start UpcomingTransport with its id in "key.stop.id".
        // The default of -1 makes a missing extra fail the check.
        Intent upcoming = shadowOf(main).getNextStartedActivity();
        assertEquals(UpcomingTransport.class.getName(), upcoming.getComponent().getClassName());
        assertEquals(3, upcoming.getIntExtra("key.stop.id", -1));

        tab(1).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("12", ((TextView) main.findViewById(R.id.route_simple_panel).findViewById(R.id.commonTitle)).getText().toString());
        assertEquals(4, ((ListView) main.findViewById(R.id.stopList)).getAdapter().getCount());

        // The trip favourite for stops 1 and 4 is expected to run a search, so the test waits for
        // the results pager before reading the from and to hints.
        tab(2).getChildAt(0).performClick();
        ViewPager pager = main.findViewById(R.id.main_view_pager);
        AppFlow.waitFor(() -> pager.getAdapter() != null);
        assertEquals("Вокзал", ((EditText) main.findViewById(R.id.from)).getHint().toString());
        assertEquals("Рынок", ((EditText) main.findViewById(R.id.to)).getHint().toString());
    }
}
