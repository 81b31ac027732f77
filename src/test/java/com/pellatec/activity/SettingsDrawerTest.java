/*
 * Drives the settings drawer of MainLayout: cities kept on the device, other cities to download,
 * the day and time pickers, and the transport type filter. start builds the activity and takes the
 * drawer's ExpandableListView from SettingsFragment. child expands a group and returns one of its
 * rows as laid out, and tapTransport taps a row of group 5. Group 1 holds the selected city, group
 * 2 the other cities, group 4 the pickers and group 5 the transport types. Tests that need the
 * server down call stopServer, while the others set the server field; tearDown stops the server
 * and resets DateTimeManager.
 */
package com.pellatec.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.pellatec.AppFlow;
import com.pellatec.R;
import com.pellatec.Receiver.DateTimeManager;
import com.pellatec.TestCity;
import com.pellatec.activity.settings.SettingsFragment;
import com.pellatec.frames.MainLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mapsforge.map.android.view.MapView;
import org.mapsforge.map.layer.Layers;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import net.simonvt.numberpicker.NumberPicker;
import standin.server.StandInServer;
import unnamed.AppConstants;
import unnamed.CityConfig;
import unnamed.CityConfigurationDao;
import unnamed.CityFileUtils;
import unnamed.StopPopupLayer;
import unnamed.TransportRepository;

/**
 * The fixed screen size and density keep the number of laid-out drawer rows, and the size of drawn
 * frames, the same in every test here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SettingsDrawerTest {
    /**
     * JUnit makes a new instance for each test, so this is the application of that test's run.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private MainLayout main;
    private ExpandableListView list;
    private StandInServer server;

    @After
    public void tearDown() throws Exception {
        AppFlow.stopServer(server);
        // DateTimeManager is used through static methods, so the trip time and mask a test sets
        // are put back here rather than left for the next test.
        DateTimeManager.reinitialize();
    }

    private void start() {
        main = Robolectric.buildActivity(MainLayout.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The list is read after idling, so the fragment has already built it.
        list = SettingsFragment.getGroupList(main.settingsFragment);
    }

    private void stopServer() throws Exception {
        // A server is started only to be stopped at once, so the app's requests meet no running
        // server. The field stays null, and tearDown passes that null to AppFlow.stopServer.
        AppFlow.startServer().stop();
    }

    // The group's child row as the drawer's list shows it
    private View child(int group, int child) {
        list.expandGroup(group);
        // One second of looper time lets the expansion be laid out before the rows are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // getChildAt counts only laid-out rows, so the flat position is shifted by the first
        // visible one: flat 7 with first visible 3 gives index 4. A row that is off screen gives
        // null.
        return list.getChildAt(list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child))
                - list.getFirstVisiblePosition());
    }

    private void tapTransport(int child) {
        View row = child(5, child);
        // The click goes through the list's item listener with the row's own position.
        list.performItemClick(row, list.getPositionForView(row), 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void selectingTheSecondCityMakesItCurrentAndShowsItsMap() throws Exception {
        // Installed in this order, minsk ends up selected and vilnius is the other kept city.
        TestCity.install(app, "vilnius");
        TestCity.install(app, "minsk");
        start();
        // A stop selected on the old city's map keeps a position that must not come back
        Message.obtain(main.getUiHandler(), 3, 2, 0).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.settings_button).performClick();
        child(2, 0).findViewById(R.id.addCityButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("vilnius", AppConstants.getCurrentCity().getName());
        assertEquals("vilnius", CityConfigurationDao.getSelectedCity(app).getName());
        MapView map = main.findViewById(R.id.map_view);
        // The vilnius map is expected to be centred at latitude 54.688, within 0.001.
        assertEquals(54.688, map.getModel().mapViewPosition.getCenter().latitude, 0.001);
        // The new city's map with its stops over it
        Layers layers = map.getLayerManager().getLayers();
        // A StopPopupLayer is expected just below the top layer, with more than two layers in all.
        assertTrue(layers.size() > 2 && layers.get(layers.size() - 2) instanceof StopPopupLayer);
    }

    @Test
    public void deletingACityMovesItToTheAvailableList() throws Exception {
        CityConfig vilnius = TestCity.install(app, "vilnius");
        TestCity.install(app, "minsk");
        start();
        // The edit button on vilnius's row performs the deletion in this drawer.
        child(2, 0).findViewById(R.id.editButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Groups: header, Minsk, available cities (now holding Vilnius), ...
        assertEquals(6, list.getExpandableListAdapter().getGroupCount());
        assertEquals("Vilnius", text(child(2, 0), R.id.title));
        // Besides its entry moving, the city's files must be gone as well.
        assertFalse(CityFileUtils.hasAllCityFiles(app, vilnius));
    }

    @Test
    public void transportFilterNarrowsTheStopsAndKeepsTheLastType() throws Exception {
        TestCity.install(app, "minsk");
        start();
        // There are four stops with every type on; turning buses off leaves three.
        assertEquals(4, TransportRepository.getAllStops(app).size());
        // Bus off: the stop served by buses alone goes
        tapTransport(0);
        assertEquals(3, TransportRepository.getAllStops(app).size());
        List<ShadowLog.LogItem> events = ShadowLog.getLogsForTag("Analytics");
        // The last Analytics log line records that the type was switched off.
        assertTrue(events.get(events.size() - 1).msg.contains("action=off"));
        assertEquals(app.getString(R.string.custom_time), text(list.getChildAt(5 - list.getFirstVisiblePosition()), R.id.transportText));

        // Types 1 to 4 are turned off in turn. The last tap would leave no type on, and the drawer
        // refuses it with a toast.
        for (int i = 1; i < 5; i++) {
            tapTransport(i);
        }
        // The fifth type, the last one on, stays on
        assertEquals(16, DateTimeManager.getMask() & 31);
        assertEquals(app.getString(R.string.prohibit_last_category), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dayAndTimePickersSetTheTripTime() throws Exception {
        TestCity.install(app, "minsk");
        start();
        // The drawer is opened from the menu clock; the picker row is the first child of group 4.
        main.findViewById(R.id.menu_time).performClick();
        View row = child(4, 0);
        row.findViewById(R.id.day_3).performClick();
        int hour = DateTimeManager.getHour();
        // One step down the hour wheel; the wheel turns as frames are drawn
        NumberPicker picker = row.findViewById(R.id.hourPicker);
        picker.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        // A frame is drawn at the row's size. Ten idles of 100 ms, with a draw after each, give
        // the wheel one second of clock and ten redraws.
        Bitmap frame = Bitmap.createBitmap(row.getWidth(), row.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            row.draw(new Canvas(frame));
        }

        assertEquals(Integer.valueOf(3), DateTimeManager.getDayOfWeek());
        // The hour must have moved, and DateTimeManager must hold the picker's new value.
        assertNotEquals(hour, picker.getValue());
        assertEquals(Integer.valueOf(picker.getValue()), DateTimeManager.getHour());
        // An unchecked box means a custom time is in force, and the header clock follows day 3
        // with "Wed".
        assertFalse(((CheckBox) row.findViewById(R.id.timeEnabled)).isChecked());
        assertTrue(text(main.findViewById(R.id.home_fragment), R.id.menu_time).startsWith("Wed "));

        // "Use current time" drops the custom time
        row.findViewById(R.id.timeEnabled).performClick();
        assertFalse(DateTimeManager.isInitialized());
    }

    @Test
    public void syncWithTheServerDownShowsTheErrorDialog() throws Exception {
        // No city on the device yet: the main screen syncs the city list first
        stopServer();
        start();
        // The test polls until an alert exists rather than idling the looper once.
        AppFlow.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        // The first shown dialog is the sync progress dialog, expected to be closed by the time
        // the error appears.
        assertFalse(((ProgressDialog) ShadowDialog.getShownDialogs().get(0)).isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.download_schedule_error), shadowOf(dialog).getMessage().toString());
        // The negative button is expected to close the main screen.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void downloadingAnAvailableCityShowsProgressAndLoadsIt() throws Exception {
        server = AppFlow.startServer();
        CityConfig vilnius = TestCity.install(app, "vilnius");
        // Resetting vilnius and deleting its files leaves it listed but not loaded, so it is
        // offered for download.
        CityConfigurationDao.resetCity(app, vilnius);
        CityFileUtils.deleteCityFiles(app, vilnius);
        TestCity.install(app, "minsk");
        start();
        // Tapping the first row of group 2 starts the vilnius download.
        child(2, 0).performClick();
        // The row as bound right after the tap shows the download's progress in place of the size
        // (the loaded text once both local archives are in) and takes no more taps
        View row = list.getExpandableListAdapter().getChildView(2, 0, false, null, list);
        String progress = text(row, R.id.itemNameDetails);
        assertTrue(progress, progress.endsWith("%") || progress.equals(app.getString(R.string.file_loaded)));
        assertFalse(row.hasOnClickListeners());

        // Both archives in (they share the city's tmp folder): Vilnius is a downloaded city
        AppFlow.waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 7);
        assertEquals(2, CityConfigurationDao.getLoadedCities(app).size());
        assertTrue(CityFileUtils.hasAllCityFiles(app, vilnius));
    }

    @Test
    public void failedTimetableUpdateShowsTheErrorAndTheDateAgain() throws Exception {
        CityConfig minsk = TestCity.install(app, "minsk");
        // A timetable version of 2 and a last-update date are saved before the server goes down,
        // so the row has a date to show again after the failed update.
        minsk.setDbVersion(2);
        minsk.setDbLastUpdate("2024-02-01");
        CityConfigurationDao.saveCities(app, Collections.singletonList(minsk));
        stopServer();
        start();
        // The selected city's primary row starts the update; with no server it is expected to fail
        // with a toast.
        child(1, 0).findViewById(R.id.cityPrimaryRow).performClick();
        AppFlow.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals(app.getString(R.string.update_error), ShadowToast.getTextOfLatestToast());
        assertEquals("2024-02-01", text(child(1, 0), R.id.part3));
    }

    @Test
    public void transliterationAndAutoUpdateTogglesAreSaved() throws Exception {
        TestCity.install(app, "minsk");
        start();
        // On this row, the button with id infoCityButton toggles transliteration, and its label
        // then offers to turn it off.
        child(1, 0).findViewById(R.id.infoCityButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(CityConfigurationDao.getSelectedCity(app).getTranslit());
        assertEquals(app.getString(R.string.translit_off), text(child(1, 0), R.id.infoCityButton));

        // The button with id removeCityButton toggles auto-update here. After one tap auto-update
        // is off, and the label offers to turn it on.
        child(1, 0).findViewById(R.id.removeCityButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(CityConfigurationDao.getSelectedCity(app).getAutoUpdate());
        assertEquals(app.getString(R.string.auto_refresh_on), text(child(1, 0), R.id.removeCityButton));
    }
}
