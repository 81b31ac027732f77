/*
 * Follows the first start from CitySelection. pickMinsk taps the first city, runs the CheckTheMap
 * activity that the tap asks for, and hands that activity's result back. The tests then expect
 * three outcomes: the main screen with the imported timetable and map, a download error when the
 * served data is broken, and, on a later start, a CitySelection that closes at once in favour of
 * the main screen. Each test starts a server, one of them from an altered copy of stubs/data, and
 * tearDown stops it.
 */
package com.pellatec.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import com.pellatec.AppFlow;
import com.pellatec.R;
import com.pellatec.Receiver.DateTimeManager;
import com.pellatec.TestCity;
import com.pellatec.activity.cityselection.CitySelection;
import com.pellatec.activity.firststart.CheckTheMap;
import com.pellatec.context.AvenueApplication;
import com.pellatec.frames.MainLayout;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;

import standin.server.StandInServer;
import unnamed.AppConstants;
import unnamed.CityConfigurationDao;
import unnamed.CityFileUtils;
import unnamed.TransportRepository;

@RunWith(RobolectricTestRunner.class)
public class FirstStartTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInServer server;

    @After
    public void tearDown() throws Exception {
        AppFlow.stopServer(server);
    }

    @Test
    public void pickingACityImportsItAndOpensTheMainScreen() throws Exception {
        server = AppFlow.startServer();
        CitySelection selection = pickMinsk();
        Activity next = AppFlow.next(selection);
        assertTrue(next instanceof MainLayout);

        // The mask also decides which stops TransportRepository lists (the settings drawer test
        // turns a type off and sees one stop fewer), so it is reset before counting.
        DateTimeManager.resetMask();
        // Four stops and three routes are what the fixture city is expected to import.
        assertEquals(4, TransportRepository.getAllStops(selection).size());
        assertEquals(3, TransportRepository.getAllRoutes(selection).size());
        // Loaded versions above 0 show that both the timetable and the map went through the
        // download.
        assertTrue(AppConstants.getCurrentCity().getDbLoadedVersion() > 0);
        assertTrue(AppConstants.getCurrentCity().getMapLoadedVersion() > 0);
        // The list's online features are kept: Minsk has online departures and positions
        assertTrue(AppConstants.getCurrentCity().getOnlinePrediction());
        assertTrue(AppConstants.getCurrentCity().getOnlinePosition());
    }

    @Test
    public void brokenArchiveGivesTheDownloadError() throws Exception {
        File data = TestCity.copy(TestCity.DATA, folder.newFolder("data"));
        // Replacing settings.csv in the served copy with this single line is what the test expects
        // to make the city's download fail.
        Files.write(new File(data, "minsk/settings.csv").toPath(), "x|1700000000\n".getBytes("UTF-8"));
        server = AppFlow.startServer(data);

        CitySelection selection = pickMinsk();
        // pickMinsk resets the shadow's dialogs first, so any dialog seen here came from this
        // pick.
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(selection.getString(R.string.message_download_city_err),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void laterStartWithTheCityInstalledOpensTheMainScreen() throws Exception {
        server = AppFlow.startServer();
        pickMinsk();
        // Clearing the current city and running initialize again brings the app to a fresh start
        // while the city is still on disk.
        AppConstants.setCurrentCity(null);
        ((AvenueApplication) RuntimeEnvironment.getApplication()).initialize();

        CitySelection selection = Robolectric.buildActivity(CitySelection.class).setup().get();
        // A CitySelection that finishes during setup has handed over straight away, and
        // AppFlow.next is expected to name MainLayout as what it opened.
        assertTrue(selection.isFinishing());
        assertTrue(AppFlow.next(selection) instanceof MainLayout);
    }

    // Picks the first city of the stand-in's list and lets CheckTheMap download it
    private CitySelection pickMinsk() throws Exception {
        ShadowAlertDialog.reset();
        CitySelection selection = Robolectric.buildActivity(CitySelection.class).setup().get();
        final ListView list = selection.findViewById(R.id.list_cities);
        // The list's adapter appears only once the city list is in, so this wait covers the list's
        // loading.
        AppFlow.waitFor(() -> list.getAdapter() != null);
        // Row 0 is clicked with a null view and id 0; only the position is needed.
        list.performItemClick(null, 0, 0);

        // Robolectric records a started activity instead of running it, so CheckTheMap is built by
        // hand from the recorded intent.
        Intent intent = shadowOf(selection).getNextStartedActivityForResult().intent;
        final CheckTheMap check = Robolectric.buildActivity(CheckTheMap.class, intent).setup().get();
        AppFlow.waitFor(() -> check.isFinishing());
        // The result is fed back by hand for the same reason. Without this step, CitySelection
        // would never learn that the download ended.
        shadowOf(selection).receiveResult(intent, shadowOf(check).getResultCode(), shadowOf(check).getResultIntent());
        return selection;
    }
}
