/*
 * Exercises AlarmReceiver against a StandInServer whose city list gives its first city a timetable
 * version "dv" of 2, while TestCity.install puts the on-device copy at the version in the
 * unchanged stubs/data list. The first alarm is expected to refresh the stored list and schedule
 * another alarm. With Wi-Fi then reported as connected, a second alarm is expected to download and
 * import the new timetable. The other test raises the version of the stored city database file and
 * waits for the list to be reloaded. Each test starts its own server, and tearDown stops it.
 */
package com.pellatec.Receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.pellatec.AppFlow;
import com.pellatec.TestCity;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;
import unnamed.CityConfigurationDao;
import unnamed.ScheduleUpdateTask;

@RunWith(RobolectricTestRunner.class)
public class BackgroundUpdateTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInServer server;

    @After
    public void tearDown() throws Exception {
        AppFlow.stopServer(server);
    }

    @Test
    public void alarmRefreshesTheCityListAndUpdatesTheSelectedCitysTimetable() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        TestCity.install(app, "minsk");
        startServerListingANewerTimetable();

        // An empty Intent is enough here, since nothing in the intent is set.
        new AlarmReceiver().onReceive(app, new Intent());
        // waitFor polls, so the list refresh may finish after onReceive returns.
        AppFlow.waitFor(() -> CityConfigurationDao.getSelectedCity(app).getDbVersion() == 2);
        assertNotNull(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());

        // On Wi-Fi with auto-update on, the next check downloads and imports the new timetable
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        // A COMPLETED supplicant state, set as the WifiManager's connection info, is how the
        // shadowed system reports a joined Wi-Fi network.
        shadowOf(wifi).setSupplicantState(SupplicantState.COMPLETED);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        final List<Integer> messages = new ArrayList<Integer>();
        // The handler is installed before the second alarm, so every message code the update task
        // posts on the main looper is collected in order.
        ScheduleUpdateTask.setHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                messages.add(msg.what);
            }
        });
        new AlarmReceiver().onReceive(app, new Intent());
        // The loaded version is checked only once code 3 has been seen among the collected
        // messages.
        AppFlow.waitFor(() -> messages.contains(3));
        assertEquals(Integer.valueOf(2), CityConfigurationDao.getSelectedCity(app).getDbLoadedVersion());
    }

    @Test
    public void aCityListSavedByAnOlderAppVersionIsReloadedOnUpgrade() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        TestCity.install(app, "minsk");
        startServerListingANewerTimetable();
        // Writing 2 as the SQLite user version of the stored city list, then closing the file,
        // leaves that version for the app's next open to find.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getFilesDir() + "/cityconfiguration.sqlite", null, SQLiteDatabase.OPEN_READWRITE);
        db.setVersion(2);
        db.close();

        // No receiver runs in this test. The selected-city read inside the wait is the first
        // access after the version change, and it is expected to end with the server's version 2.
        AppFlow.waitFor(() -> CityConfigurationDao.getSelectedCity(app).getDbVersion() == 2);
    }

    private void startServerListingANewerTimetable() throws Exception {
        File data = TestCity.copy(TestCity.DATA, folder.newFolder("data"));
        JSONArray cities = new JSONArray(new String(Files.readAllBytes(new File(TestCity.DATA, "configuration.json").toPath()), "UTF-8"));
        // Only the first entry's "dv" is raised; the rest of the copied data is served as it
        // stands.
        cities.getJSONObject(0).put("dv", 2);
        Files.write(new File(data, "configuration.json").toPath(), cities.toString().getBytes("UTF-8"));
        server = AppFlow.startServer(data);
    }
}
