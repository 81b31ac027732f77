/*
 * Imports the test city's CSV files into the database and checks the stored data through
 * TransportRepository, the rollback when a file is missing, and GridCodec's trip lookup by minute
 * of day and weekday. setUp imports the city before each test and resets the static transport type
 * mask.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.SparseArray;

import com.pellatec.Receiver.DateTimeManager;
import com.pellatec.TestCity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TimetableImportTest {
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        TestCity.importCity(context, TestCity.minsk());
        DateTimeManager.resetMask();
    }

    @Test
    public void importedCityAnswersStopAndRouteQueries() {
        // Four stops are stored, and stop 2 is served by three routes, keyed by route id.
        assertEquals(4, TransportRepository.getAllStops(context).size());
        SparseArray<Route> routes = TransportRepository.getRoutesForStop(context, 2);
        assertEquals(3, routes.size());
        assertEquals("12", routes.get(10).getName());
        assertEquals(Integer.valueOf(1), routes.get(10).getTransportTypeId());
        assertEquals(Arrays.asList("Вокзал", "Площадь", "Парк", "Рынок"), names(TransportRepository.getStopsOfRoute(context, 10)));
    }

    @Test
    public void missingCsvRollsBackTheImport() {
        CityConfig city = TestCity.minsk();
        // Deleting one CSV makes the next import fail; the four stops from setUp's import are
        // still there afterwards, so the failed import changed nothing.
        new File(CityFileUtils.getCityFilePath(context, "operators.csv", city)).delete();
        BaseDatabaseHelper helper = DatabaseHelperRegistry.getMainHelper(context,
                CityFileUtils.getCityFilePath(context, "database.sqlite", city));
        assertFalse(helper.importAll(context, city));
        assertEquals(4, TransportRepository.getAllStops(context).size());
    }

    @Test
    public void timetableGivesTheNextTripsTimesAtTheFollowingStops() {
        Route route = TransportRepository.getRoute(context, 10, true);
        Stop ploshchad = route.getStops().get(1);
        // Monday 6:05: the 6:33 trip, then 6:37 and 6:39 at the next stops
        assertTrue(GridCodec.validate(route, 365, 1, ploshchad));
        // 393, 397 and 399 are 6:33, 6:37 and 6:39. The first stop, which comes before Площадь,
        // has null.
        assertEquals(Arrays.asList(null, 393, 397, 399), route.getDepartures());

        // The same route asked again past its last trip has none
        assertFalse(GridCodec.validate(route, 1000, 1, ploshchad));

        // Park's row ends by two counts (2 and 1 trips): Rynok's 6:09 stays at Rynok's row
        Route again = TransportRepository.getRoute(context, 10, true);
        // 360 is 6:00, asked at index 3, Рынок; its value 369 is 6:09.
        assertTrue(GridCodec.validate(again, 360, 1, again.getStops().get(3)));
        assertEquals(Integer.valueOf(369), GridCodec.valueAt(again, 3));
        assertTrue(again.equals(again));
        assertFalse(again.equals(route));
    }

    @Test
    public void timetableHasNoTripOnADayTheRouteDoesNotRun() {
        Route weekdaysOnly = TransportRepository.getRoute(context, 11, true);
        // Day 7 is Sunday, and 300 is 5:00.
        assertFalse(GridCodec.validate(weekdaysOnly, 300, 7, weekdaysOnly.getStops().get(0)));
    }

    private static java.util.List<String> names(java.util.List<Stop> stops) {
        java.util.List<String> result = new java.util.ArrayList<String>();
        for (Stop stop : stops) {
            result.add(stop.getName());
        }
        return result;
    }
}
