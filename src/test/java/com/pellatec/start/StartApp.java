package com.pellatec.start;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import java.time.Duration;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.pellatec.AppFlow;
import com.pellatec.R;
import com.pellatec.activity.cityselection.CitySelection;
import com.pellatec.activity.firststart.CheckTheMap;
import com.pellatec.activity.settings.SettingsFragment;
import com.pellatec.activity.splashscreen.SplashScreen;
import com.pellatec.activity.upcoming.UpcomingTransport;
import com.pellatec.frames.MainLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import standin.server.StandInServer;

/**
 * Starts the stand-in server and the app from its launcher, as a person would, and shows each
 * screen. Run with: mvn -B test -Pstart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void run() throws Exception {
        StandInServer server = AppFlow.startServer();
        System.out.println("Stand-in server: " + server.getBaseUrl());
        try {
            AppFlow.installAppStore();
            final SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
            Screens.show("splash", splash);
            AppFlow.waitFor(() -> splash.isFinishing());

            CitySelection selection = AppFlow.next(splash);
            final ListView list = selection.findViewById(R.id.list_cities);
            AppFlow.waitFor(() -> list.getAdapter() != null);
            Screens.show("city-list", selection);

            // The first city of the list: its timetable and map are downloaded
            list.performItemClick(null, 0, 0);
            Intent intent = shadowOf(selection).getNextStartedActivityForResult().intent;
            final CheckTheMap check = Robolectric.buildActivity(CheckTheMap.class, intent).setup().get();
            final ProgressBar progress = check.findViewById(R.id.progress);
            AppFlow.waitFor(() -> progress.getProgress() > 0 || check.isFinishing());
            Screens.show("download", check);
            AppFlow.waitFor(() -> check.isFinishing());
            shadowOf(selection).receiveResult(intent, shadowOf(check).getResultCode(), shadowOf(check).getResultIntent());
            Activity main = AppFlow.next(selection);
            shadowOf(Looper.getMainLooper()).idle();
            Screens.show("main", main);

            // The mode buttons, each followed by the Back key, which returns to the map's home mode
            for (int button : new int[] {R.id.search_button, R.id.route_edit_button, R.id.favorites_button, R.id.taxi_button}) {
                main.findViewById(button).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                Screens.show(main.getResources().getResourceEntryName(button).replace("_button", ""), main);
                main.onBackPressed();
                shadowOf(Looper.getMainLooper()).idle();
                assertEquals(Integer.valueOf(1), MainLayout.getMapFragment((MainLayout) main).getCurrentControllerId());
            }
            // A stop found by its Latin name: on the map and in the home panel, then its departures
            final ExpandableListView results = main.findViewById(android.R.id.list);
            search(main, "vokz");
            Screens.show("search-stop", main);
            results.performItemClick(null, 1, 0);
            shadowOf(Looper.getMainLooper()).idle();
            Screens.show("stop", main);
            main.findViewById(R.id.home_stop_panel).performClick();
            final UpcomingTransport upcoming = AppFlow.next(main);
            AppFlow.waitFor(() -> upcoming.getListView().getAdapter().getItemViewType(0) != 2);
            Screens.show("upcoming", upcoming);
            // A route found by its number: the route panel, then its timetable at the first stop
            search(main, "12");
            Screens.show("search-route", main);
            results.performItemClick(null, 1, 0);
            shadowOf(Looper.getMainLooper()).idle();
            // The stop list opens from the handle
            ((SlidingDrawer) main.findViewById(R.id.drawer)).open();
            Screens.show("route", main);
            ((ListView) main.findViewById(R.id.stopList)).performItemClick(null, 0, 0);
            Screens.show("schedule", AppFlow.next(main));
            // Back to the search, then home, where the stop is cleared
            main.findViewById(R.id.hint).performClick();
            main.findViewById(R.id.hint).performClick();
            main.findViewById(R.id.reset_selection).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            // A trip between two typed stops, marked as a favourite trip
            main.findViewById(R.id.route_edit_button).performClick();
            for (int field : new int[] {R.id.from, R.id.to}) {
                EditText edit = main.findViewById(field);
                edit.requestFocus();
                edit.setText(field == R.id.from ? "Vok" : "Ryn");
                shadowOf((ListView) main.findViewById(R.id.suggestionList)).performItemClick(0);
                shadowOf(Looper.getMainLooper()).idle();
            }
            main.findViewById(R.id.searchButton).performClick();
            final ViewPager pager = main.findViewById(R.id.main_view_pager);
            AppFlow.waitFor(() -> pager.getAdapter() != null);
            Screens.show("trip", main);
            main.findViewById(R.id.favoriteFlag).performClick();
            main.findViewById(R.id.favorites_button).performClick();
            main.findViewById(R.id.tab_3).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Screens.show("favorite-trips", main);
            main.findViewById(R.id.favorites_button).performClick();

            // The drawer on the current city; a second city downloaded from it, then chosen
            main.findViewById(R.id.settings_button).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Screens.show("settings-drawer", main);
            final ExpandableListView cities = SettingsFragment.getGroupList(((MainLayout) main).settingsFragment);
            cities.expandGroup(2);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            cities.getChildAt(3).performClick();
            AppFlow.waitFor(() -> cities.getExpandableListAdapter().getGroupCount() == 7);
            cities.expandGroup(2);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Screens.show("city-downloaded", main);
            cities.getChildAt(3).findViewById(R.id.addCityButton).performClick();
            ((DrawerLayout) main.findViewById(R.id.drawer_layout)).closeDrawer(Gravity.LEFT, false);
            // The map renders its tiles on its own threads
            for (int i = 0; i < 60; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            Screens.show("city-chosen", main);
        } finally {
            server.stop();
        }
    }

    // Types the text into the search mode, which lists the matches with the first group open
    private static void search(Activity main, String text) {
        main.findViewById(R.id.search_button).performClick();
        ((TextView) main.findViewById(R.id.search_panel).findViewById(R.id.commonTitle)).setText(text);
        ((ExpandableListView) main.findViewById(android.R.id.list)).expandGroup(0);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
