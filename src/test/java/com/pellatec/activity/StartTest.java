/*
 * Robolectric tests of the app's start, both backed by a local StandInServer from AppFlow. The
 * first runs from the splash screen to the city list and checks that the list holds the server's
 * two cities in alphabetical order. The second stops the server first, then expects CitySelection
 * to show its download error dialog and to finish once that dialog is dismissed. Each test keeps
 * its server in the field so that tearDown can hand it to AppFlow.stopServer.
 */
package com.pellatec.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.pellatec.AppFlow;
import com.pellatec.R;
import com.pellatec.activity.cityselection.CitySelection;
import com.pellatec.activity.splashscreen.SplashScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private StandInServer server;

    @After
    public void tearDown() throws Exception {
        AppFlow.stopServer(server);
    }

    @Test
    public void launcherLeadsToTheServersCitiesSorted() throws Exception {
        server = AppFlow.startServer();
        AppFlow.installAppStore();
        final SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // The splash screen finishing is the signal that it has started the next activity, which
        // AppFlow.next then returns.
        AppFlow.waitFor(() -> splash.isFinishing());

        CitySelection selection = AppFlow.next(splash);
        final ListView list = selection.findViewById(R.id.list_cities);
        // The adapter is set only once the cities have arrived from the server, so reading the
        // count any earlier would fail.
        AppFlow.waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        // The expected order is alphabetical, with "Minsk" before "Vilnius".
        assertEquals("Minsk", title(list, 0));
        assertEquals("Vilnius", title(list, 1));
    }

    @Test
    public void unreachableServerGivesTheErrorDialog() throws Exception {
        server = AppFlow.startServer();
        // With the server stopped, the city download has nothing to reach and fails.
        server.stop();
        // The server is already stopped here, so the field is cleared before tearDown runs.
        server = null;
        final CitySelection selection = Robolectric.buildActivity(CitySelection.class).setup().get();
        AppFlow.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(selection.getString(R.string.message_download_city_err), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs the work the button click posted; only after that is the
        // activity expected to be finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(selection.isFinishing());
    }

    private static String title(ListView list, int position) {
        // Inflates the row afresh, passing a null convertView, and reads the text of its
        // R.id.title view.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.title)).getText().toString();
    }
}
