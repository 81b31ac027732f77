/*
 * Checks MainLayout after TestCity.install has put minsk on the device: the menu clock text,
 * resetting a custom trip time through the confirm dialog, how the back key steps out of modes,
 * and the taxi list. Setup idles the main looper so posted start-up work has run before each test.
 */
package com.pellatec.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pellatec.R;
import com.pellatec.Receiver.DateTimeManager;
import com.pellatec.TestCity;
import com.pellatec.frames.MainLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private MainLayout main;

    @Before
    public void setUp() throws Exception {
        TestCity.install(RuntimeEnvironment.getApplication(), "minsk");
        main = Robolectric.buildActivity(MainLayout.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void mainScreenShowsTheClockWithDayAndTime() {
        String clock = ((TextView) main.findViewById(R.id.menu_time)).getText().toString();
        // Passing the text as the message shows the actual clock when the pattern fails. "Wed
        // 9:05" matches, while "Wed 09:5" does not.
        assertTrue(clock, clock.matches("(Mon|Tue|Wed|Thu|Fri|Sat|Sun) \\d{1,2}:\\d{2}"));
        assertEquals(DateTimeManager.formatDateTime(main), clock);
    }

    @Test
    public void useCurrentInTheConfirmDialogResetsACustomTime() {
        // A set hour makes the time custom
        DateTimeManager.setHour(DateTimeManager.getHour() == 3 ? 4 : 3);
        // The hour set just above is 4 when the current hour is 3, and 3 otherwise, so it always
        // differs from the current one.
        assertTrue(DateTimeManager.isInitialized());

        main.findViewById(R.id.current_confirm_dialog).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button drops the custom time. After it, isInitialized is false and the
        // clock shows the current time again.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(DateTimeManager.isInitialized());
        assertEquals(DateTimeManager.formatDateTime(main),
                ((TextView) main.findViewById(R.id.menu_time)).getText().toString());
    }

    @Test
    public void backKeyGoesBackOneModeThenClosesTheScreenOnHome() {
        View ads = main.findViewById(R.id.yandex_ad);
        main.findViewById(R.id.search_button).performClick();
        // Search mode hides the ad view, which gives the check after going back something to
        // restore.
        assertEquals(View.GONE, ads.getVisibility());

        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // Controller id 1 is what the map fragment is expected to report in the home mode reached
        // by one back press.
        assertEquals(Integer.valueOf(1), MainLayout.getMapFragment(main).getCurrentControllerId());
        assertFalse(main.isFinishing());
        // The stand-in store reports no purchase: the home mode shows the ad area again
        assertEquals(View.VISIBLE, ads.getVisibility());

        // A second back press on the home mode is expected to finish the activity rather than
        // change mode.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void taxiModeListsTheCitysServices() {
        main.findViewById(R.id.taxi_button).performClick();
        ListView list = main.findViewById(R.id.taxi_list);
        // Two services are expected for the city, and the first item's text begins with the
        // service name.
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(list.getAdapter().getItem(0).toString().startsWith("City Taxi"));
    }
}
