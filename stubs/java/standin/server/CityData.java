// Stand-in for the transit company's server: one city's CSV data and its decoded timetables.
package standin.server;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class CityData {

    static final class Stop {
        int id;
        double lat, lng;
    }

    static final class Route {
        int id, type;
        String num, weekDaysDetails, startTime, deltas, intervals;
        final List<Stop> stops = new ArrayList<Stop>();
    }

    final List<Route> routes = new ArrayList<Route>();

    /** Reads stops.csv, routes.csv and route_stops.csv of a city folder. */
    static CityData load(File dir) throws IOException {
        CityData city = new CityData();
        Map<Integer, Stop> stops = new HashMap<Integer, Stop>();
        for (String[] f : rows(new File(dir, "stops.csv"), -1)) {
            Stop s = new Stop();
            s.id = Integer.parseInt(f[0]);
            s.lat = Double.parseDouble(f[4]);
            s.lng = Double.parseDouble(f[5]);
            stops.put(s.id, s);
        }
        Map<Integer, Route> byId = new HashMap<Integer, Route>();
        for (String[] f : rows(new File(dir, "routes.csv"), 14)) {
            Route r = new Route();
            r.id = Integer.parseInt(f[0]);
            r.num = f[1];
            r.type = Integer.parseInt(f[2]);
            r.weekDaysDetails = f[8];
            r.startTime = f[9];
            r.deltas = f[10];
            r.intervals = f[13];
            city.routes.add(r);
            byId.put(r.id, r);
        }
        // Sorted by stop_index, so each route gets its stops in order.
        List<String[]> links = rows(new File(dir, "route_stops.csv"), -1);
        links.sort(Comparator.comparingInt(f -> Integer.parseInt(f[2])));
        for (String[] f : links) {
            Route r = byId.get(Integer.parseInt(f[0]));
            Stop s = stops.get(Integer.parseInt(f[1]));
            if (r != null && s != null) {
                r.stops.add(s);
            }
        }
        return city;
    }

    private static List<String[]> rows(File file, int limit) throws IOException {
        List<String[]> rows = new ArrayList<String[]>();
        for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
            if (!line.isEmpty()) {
                rows.add(line.split("\\|", limit));
            }
        }
        return rows;
    }

    /**
     * Times of every trip at every stop, as times[trip][stop]. start_time holds the cumulative
     * start minutes at stop 0; deltas holds one row per stop transition made of (offset,count)
     * pairs: each row starts with run 5, each offset adds offset - 5 to the run, the next count
     * trips get +run, and an empty or missing count covers the rest of the row.
     * Returns null when the deltas do not fill every row.
     */
    static int[][] decode(String startTime, String deltas, int stopCount) {
        List<Integer> starts = new ArrayList<Integer>();
        int sum = 0;
        for (String part : startTime.split(",")) {
            if (part.trim().isEmpty()) {
                break;
            }
            sum += Integer.parseInt(part.trim());
            starts.add(sum);
        }
        int trips = starts.size();
        int[][] times = new int[trips][stopCount];
        for (int trip = 0; trip < trips; trip++) {
            times[trip][0] = starts.get(trip);
        }
        String[] parts = deltas.split(",");
        int row = 1, trip = 0, run = 5;
        for (int p = 0; p < parts.length && row < stopCount; p += 2) {
            run += (parts[p].trim().isEmpty() ? 0 : Integer.parseInt(parts[p].trim())) - 5;
            boolean rest = p + 1 >= parts.length || parts[p + 1].trim().isEmpty();
            int count = rest ? trips - trip : Integer.parseInt(parts[p + 1].trim());
            for (int k = 0; k < count && trip < trips; k++, trip++) {
                times[trip][row] = times[trip][row - 1] + run;
            }
            if (trip >= trips) {
                row++;
                trip = 0;
                run = 5;
            }
        }
        return trips == 0 || row >= stopCount ? times : null;
    }

    /** Day mask of each trip (bit d-1 for day d, Monday = 1) from "pattern,count,...,pattern". */
    static int[] dayMasks(String weekDaysDetails, int trips) {
        int[] masks = new int[trips];
        String[] parts = weekDaysDetails.split(",");
        int trip = 0;
        for (int p = 0; p < parts.length; p += 2) {
            int mask = 0;
            for (char day : parts[p].trim().toCharArray()) {
                mask |= 1 << (day - '1');
            }
            int count = p + 1 < parts.length ? Integer.parseInt(parts[p + 1].trim()) : trips - trip;
            for (int k = 0; k < count && trip < trips; k++) {
                masks[trip++] = mask;
            }
        }
        return masks;
    }

    /**
     * Where a trip is at the given minute: {lat, lng, angle}, or null when it is not running.
     * The position is interpolated between the two stops it is between; the angle is the
     * bearing from the previous stop to the next one.
     */
    static double[] position(List<Stop> stops, int[] times, double minute) {
        int last = times.length - 1;
        if (last < 1 || minute < times[0] || minute >= times[last]) {
            return null;
        }
        int i = 0;
        while (minute >= times[i + 1]) {
            i++;
        }
        Stop a = stops.get(i), b = stops.get(i + 1);
        double f = (minute - times[i]) / (times[i + 1] - times[i]);
        return new double[] {a.lat + f * (b.lat - a.lat), a.lng + f * (b.lng - a.lng), bearing(a, b)};
    }

    /** Initial great-circle bearing from a to b, whole degrees 0..359 (0 = north, 90 = east). */
    static int bearing(Stop a, Stop b) {
        double lat1 = Math.toRadians(a.lat), lat2 = Math.toRadians(b.lat);
        double dLng = Math.toRadians(b.lng - a.lng);
        double y = Math.sin(dLng) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLng);
        return (int) Math.round(Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
    }
}
