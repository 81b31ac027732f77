package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.pellatec.AppFlow;
import com.pellatec.R;
import com.pellatec.Receiver.DateTimeManager;
import com.pellatec.TestCity;
import com.pellatec.activity.schedule.Schedule;
import com.pellatec.activity.upcoming.UpcomingTransport;
import com.pellatec.bo.jsonmodel.TimeVO;
import com.pellatec.frames.MainLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.mapsforge.map.android.view.MapView;
import org.mapsforge.map.layer.Layer;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.server.StandInServer;

/**
 * The main screen's search and route panels, the live positions, Schedule and UpcomingTransport,
 * on the test city served by the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteScreensTest {
    /**
     * The folder and everything under it go after each test, taking the copied data with them.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private File data;
    private StandInServer server;
    private MainLayout main;

    @Before
    public void setUp() throws Exception {
        // A copy of the stand-in's data, so a test can change what it serves
        data = TestCity.copy(TestCity.DATA, new File(folder.getRoot(), "data"));
        // The server runs on the copy, not on TestCity.DATA itself, so rewriting files here leaves
        // the shared data as it was.
        server = AppFlow.startServer(data);
        TestCity.install(RuntimeEnvironment.getApplication(), "minsk");
        main = Robolectric.buildActivity(MainLayout.class).setup().get();
        // Runs what the activity posted during setup before a test begins.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() throws Exception {
        AppFlow.stopServer(server);
    }

    @Test
    public void latinTextFindsTheCyrillicStopWhichOpensOnTheMapAndInTheHomePanel() {
        ExpandableListView results = search("vokz");
        assertEquals(Arrays.asList("Вокзал"), groups(results));
        // Choosing the first child selects stop 1 on the map and opens the home panel for it.
        choose(results, 0);

        assertEquals(Integer.valueOf(1), ((RouteMapFragment) main.getMainFragment()).stopPopupLayer.getSelectedStopId());
        assertEquals(View.VISIBLE, main.findViewById(R.id.home_stop_panel).getVisibility());
        assertEquals("Вокзал", ((TextView) main.findViewById(R.id.home_stop_name)).getText().toString());
        // Cyrillic text is looked up in the lower-case names
        assertEquals(Arrays.asList("Рынок"), groups(search("РЫН")));
    }

    @Test
    public void aRouteNumberOpensTheRoutePanelWithTheRouteOnTheMap() {
        choose(search("12"), 0);

        assertEquals(View.VISIBLE, main.findViewById(R.id.route_simple_panel).getVisibility());
        // The stops are listed in route order, by name only.
        assertEquals(Arrays.asList("Вокзал", "Площадь", "Парк", "Рынок"), rows(main.findViewById(R.id.stopList)));
        assertNotNull(layer(StopMarkerOverlay.class));
    }

    @Test
    public void theRoutePanelListsTheStopsWithTimesFromTheChosenStop() {
        // Monday, 6:00.
        at(1, 6);
        // Route 10 from stop 2, Площадь
        Message.obtain(main.getUiHandler(), 1, 10, 2).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();

        // Times start at the chosen stop: Вокзал, before it, has none, and 6:03, 6:07 and 6:09
        // follow from Площадь on.
        assertEquals(Arrays.asList("Вокзал", "Площадь 6:03", "Парк 6:07", "Рынок 6:09"), rows(main.findViewById(R.id.stopList)));
    }

    @Test
    public void theLiveReplyPutsMarkersOnTheRouteOverlayAndAnEmptyListClearsThem() throws Exception {
        // The stand-in serves route 12's first trip as leaving a minute ago, every day
        File routes = new File(data, "minsk/routes.csv");
        String csv = new String(Files.readAllBytes(routes.toPath()), "UTF-8");
        // Minutes since midnight less one, wrapped into 0..1439. At 10:30, 630 + 1439 = 2069 and
        // 2069 % 1440 = 629, which is 10:29. At 0:00 it gives 1439, which is 23:59.
        int start = (LocalTime.now().toSecondOfDay() / 60 + 1439) % 1440;
        // String.replace leaves the text as it is when the pattern is not found, and then the trip
        // keeps its old days and time.
        Files.write(routes.toPath(), csv.replace("|12345,2,67|360,", "|1234567|" + start + ",").getBytes("UTF-8"));
        choose(search("12"), 0);
        // Markers come from the server's reply, so the wait covers its round trip.
        AppFlow.waitFor(() -> layer(RouteOverlay.class) != null);
        assertFalse(layer(RouteOverlay.class).gpsPositions.isEmpty());

        // No route runs any more: the next poll, 15 s later, clears the markers
        Files.write(routes.toPath(), new byte[0]);
        // Simulated time reaches the next poll; the answer comes from the server's side, hence the
        // wait after it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        AppFlow.waitFor(() -> layer(RouteOverlay.class).gpsPositions.isEmpty());
    }

    @Test
    public void scheduleShowsTheRoutesDeparturesOnAWeekdayAndOnSunday() throws Exception {
        at(1, 6);
        // Route 12 from its first stop: the first search result, then the first row of its stop
        // list.
        Schedule schedule = schedule("12", 0, 0);
        // One row per hour, "6:" followed by its minutes, then an empty row at the end.
        assertEquals(Arrays.asList("6: 00 30", ""), rows(schedule.getListView()));

        // bt_7 switches to Sunday, when only 7:00 runs.
        schedule.findViewById(R.id.bt_7).performClick();
        assertEquals(Arrays.asList("7: 00", ""), rows(schedule.getListView()));
    }

    @Test
    public void scheduleShowsTheIntervalTramsTimeBands() throws Exception {
        at(1, 6);
        // Route 3 runs by intervals, so its rows are time bands rather than departures.
        Schedule schedule = schedule("3", 0, 0);
        assertEquals(Arrays.asList("Time Interval", "7:00 - 9:00 every 10 min", "9:00 - 15:00 every 15 min",
                "15:00 - 19:00 every 10 min", "19:00 - 22:00 every 20 min"), rows(schedule.getListView()));

        // On Sunday the service starts at 9:00, so the 6:00 - 9:00 band is left out
        schedule.findViewById(R.id.bt_7).performClick();
        assertEquals(Arrays.asList("Time Interval", "9:00 - 15:00 every 20 min", "15:00 - 19:00 every 20 min",
                "19:00 - 21:00 every 30 min"), rows(schedule.getListView()));
    }

    @Test
    public void scheduleStrikesOutDaysWithoutServiceAndHasNoneAtTheLastStop() throws Exception {
        at(1, 6);
        // Route 11 runs on weekdays only
        Schedule schedule = schedule("12", 1, 2);
        // bt_6 is Saturday. A day without service has its text struck through, yet it still takes
        // the click and shows the no-data view.
        Button saturday = schedule.findViewById(R.id.bt_6);
        assertTrue((saturday.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        saturday.performClick();
        assertEquals(View.VISIBLE, schedule.findViewById(R.id.no_data_full).getVisibility());
        assertEquals(View.GONE, schedule.getListView().getVisibility());

        // Nothing leaves the last stop: the schedule closes
        assertTrue(schedule("12", 0, 3).isFinishing());
    }

    @Test
    public void upcomingListsTheStandInsDeparturesStillToComeSortedAndTheErrorWhenTheServerIsDown() throws Exception {
        // The stand-in serves route 12 alone, leaving Площадь every day at 1:33, 2:33 ... 24:33
        Files.write(new File(data, "minsk/routes.csv").toPath(), ("10|12|1||1|Вокзал - Рынок|Vokzal - Rynok|127|1234567|90"
                + ",+60".repeat(23) + "|3,,4,2,6,,2|4|12|\n").getBytes("UTF-8"));
        // Minutes since midnight, read before the list is built; departures earlier than this are
        // left out of the expected rows below.
        int now = LocalTime.now().toSecondOfDay() / 60;
        UpcomingTransport upcoming = upcoming("plosh");
        ListView list = upcoming.getListView();
        // View type 2 is the type of the single state row that later shows the network error; the
        // wait ends once real rows replace it.
        AppFlow.waitFor(() -> list.getAdapter().getItemViewType(0) != 2);
        List<String> expected = new ArrayList<String>();
        // 93 is 1:33 and 1473 is 24:33. The hour is printed mod 24, so 1473 / 60 = 24 shows as
        // 0:33.
        for (int time = 93; time <= 1473; time += 60) {
            if (time >= now) {
                expected.add("12 Вокзал Рынок " + time / 60 % 24 + ":33");
            }
        }
        assertEquals(expected, rows(list));

        // A departure with no time shows no clock, also in a row that showed another one
        TimetableAdapter times = UpcomingTransport.getStateAdapter(upcoming);
        TimeVO untimed = new TimeVO();
        untimed.setTime(-1);
        untimed.setRouteId(10);
        // The untimed trip follows the first real one, and getView(1, view of row 0, ...) reuses
        // that row's view, so a clock left over from it would show.
        times.setTimes(Arrays.asList(times.getTimeAt(0), untimed));
        // texts() adds a space after each visible TextView, and whitespace is collapsed but not
        // trimmed, hence the trailing space.
        assertEquals("12 Вокзал Рынок ", texts(times.getView(1, times.getView(0, null, list), list)).replaceAll("\\s+", " "));

        // With the server stopped, the next poll 15 s on fails.
        server.stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        AppFlow.waitFor(() -> list.getAdapter().getItemViewType(0) == 2);
        assertEquals(Arrays.asList(upcoming.getString(R.string.network_error)), rows(list));
    }

    @Test
    public void aCityWithoutOnlinePredictionOpensOnTheWholeDayListAndSendsNoRequest() throws Exception {
        TestCity.install(RuntimeEnvironment.getApplication(), "vilnius");
        UpcomingTransport upcoming = Robolectric.buildActivity(UpcomingTransport.class,
                new Intent().putExtra("key.stop.id", 2)).setup().get();
        // The whole-day adapter is the list's adapter from the start.
        assertSame(UpcomingTransport.getTimeAdapter(upcoming), upcoming.getListAdapter());

        // The stand-in is up, so a request sent would have been answered by now
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        // The first row is still of type 2, so no reply replaced the state row.
        assertEquals(2, UpcomingTransport.getStateAdapter(upcoming).getItemViewType(0));
    }

    @Test
    public void theWholeDayListIsTheStopsTimetableScrolledToNow() throws Exception {
        at(1, 6);
        DateTimeManager.setTime(0, 20);
        UpcomingTransport upcoming = upcoming("plosh");
        upcoming.findViewById(R.id.upcoming_all).performClick();

        // The stop has four departures in the whole day.
        assertEquals(4, upcoming.getListView().getCount());
        // 6:03 has gone, 6:33 is next
        assertEquals(1, upcoming.getListView().getSelectedItemPosition());
    }

    // Monday = 1 .. Sunday = 7, at hour:00, as a custom trip time
    private static void at(int day, int hour) {
        // DateTimeManager is used through static calls, so the day and hour stay set for
        // everything that runs after.
        DateTimeManager.setDayOfWeek(day);
        DateTimeManager.setHour(hour);
        DateTimeManager.setTime(0, 0);
    }

    private ExpandableListView search(String text) {
        // The search button opens the search panel. Text set in its commonTitle field runs the
        // search, whose results fill android.R.id.list.
        main.findViewById(R.id.search_button).performClick();
        ((TextView) main.findViewById(R.id.search_panel).findViewById(R.id.commonTitle)).setText(text);
        return main.findViewById(android.R.id.list);
    }

    // The given result of the first group
    private void choose(ExpandableListView results, int child) {
        // A child has a flat position only while its group is expanded.
        results.expandGroup(0);
        // The packed position of (group 0, child) is turned into the list's flat index for the
        // click.
        results.performItemClick(null, results.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, child)), 0);
        // Runs what the click posted, such as opening the panel.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // The route found by its number, then a tap on one of its stops
    private Schedule schedule(String number, int route, int stop) throws Exception {
        choose(search(number), route);
        ListView stops = main.findViewById(R.id.stopList);
        // A tap on a stop of the route panel's list opens its schedule, and AppFlow.next(main)
        // gives that screen.
        stops.performItemClick(null, stop, 0);
        return AppFlow.next(main);
    }

    // The stop found by its name, then a tap on the home panel
    private UpcomingTransport upcoming(String stop) throws Exception {
        choose(search(stop), 0);
        // A click on the home stop panel opens UpcomingTransport for the chosen stop.
        main.findViewById(R.id.home_stop_panel).performClick();
        return AppFlow.next(main);
    }

    @SuppressWarnings("unchecked")
    private <T extends Layer> T layer(Class<T> type) {
        for (Layer layer : ((MapView) main.findViewById(R.id.map_view)).getLayerManager().getLayers()) {
            if (type.isInstance(layer)) {
                // The cast is unchecked, but isInstance has already checked the type.
                return (T) layer;
            }
        }
        return null;
    }

    // The visible texts of each row, and of each group of an expandable list
    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<String>();
        // Every adapter item is built with getView and no convertView, so rows off screen count
        // too. Whitespace runs become one space and the ends are trimmed; for example, "6:  00\n30
        // " gives "6: 00 30".
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(texts(list.getAdapter().getView(i, null, list)).replaceAll("\\s+", " ").trim());
        }
        return rows;
    }

    private static List<String> groups(ExpandableListView list) {
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) {
            // Groups are built collapsed and only trimmed, so their inner whitespace stays.
            rows.add(texts(list.getExpandableListAdapter().getGroupView(i, false, null, list)).trim());
        }
        return rows;
    }

    private static String texts(View view) {
        String out = "";
        // A view that is GONE or INVISIBLE adds nothing, and neither do its children. Views that
        // are neither TextView nor ViewGroup add nothing either, while TextView subclasses such as
        // Button count as text.
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView) {
            // Each text is followed by a space, so the texts of sibling views stay apart.
            out = ((TextView) view).getText() + " ";
        } else if (view.getVisibility() == View.VISIBLE && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out += texts(((ViewGroup) view).getChildAt(i));
            }
        }
        return out;
    }
}
