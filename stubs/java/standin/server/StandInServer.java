// Stand-in for the transit company's server: serves the city list, the city archives, live
// vehicle positions and upcoming departures from a local data folder (JDK HTTP server only).
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class StandInServer {

    static final String[] CSV_FILES = {"stops.csv", "routes.csv", "operators.csv",
            "route_stops.csv", "route_type.csv", "transport_type.csv", "settings.csv"};
    private static final String JSON = "application/json; charset=utf-8";

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final File dataDir;

    private StandInServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free port. */
    public static StandInServer start(int port, File dataDir) throws IOException {
        StandInServer s = new StandInServer(port, dataDir);
        s.server.start();
        return s;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Arguments: port (default 0) and data folder (default stubs/data). Runs until killed. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        File dir = new File(args.length > 1 ? args[1] : "stubs/data");
        System.out.println(start(port, dir).getBaseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            boolean get = "GET".equals(ex.getRequestMethod());
            boolean post = "POST".equals(ex.getRequestMethod());
            if (get && path.equals("/configuration")) {
                send(ex, 200, JSON, Files.readAllBytes(configFile().toPath()));
            } else if (get && path.startsWith("/updatev2/") && path.endsWith(".zip")) {
                byte[] zip = archive(path.substring("/updatev2/".length(), path.length() - 4));
                if (zip == null) {
                    send(ex, 404, null, new byte[0]);
                } else {
                    send(ex, 200, "application/zip", zip);
                }
            } else if (post && path.equals("/trip")) {
                String body = body(ex);
                send(ex, 200, JSON, utf8(trips(field(body, "t"), field(body, "r"), LocalDateTime.now())));
            } else if (post && path.equals("/upcoming")) {
                String body = body(ex);
                send(ex, 200, JSON, utf8(upcoming(field(body, "c"), field(body, "id"), LocalDateTime.now())));
            } else if (post && path.equals("/route")) {
                send(ex, 503, null, new byte[0]);
            } else {
                send(ex, 404, null, new byte[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, null, new byte[0]);
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        if (type != null) {
            ex.getResponseHeaders().set("Content-Type", type);
        }
        // -1 = no body; the JDK then sends Content-length: 0.
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static String body(HttpExchange ex) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] chunk = new byte[4096];
            for (int n; (n = in.read(chunk)) > 0; ) {
                buf.write(chunk, 0, n);
            }
        }
        return new String(buf.toByteArray(), StandardCharsets.UTF_8);
    }

    private static byte[] utf8(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    /** The value of "key" in a flat JSON object, quoted or not; "" when absent. */
    static String field(String json, String key) {
        Matcher m = Pattern.compile("\"" + Pattern.quote(key) + "\"\\s*:\\s*\"?([^\",}]*)").matcher(json);
        return m.find() ? m.group(1).trim() : "";
    }

    private File configFile() {
        return new File(dataDir, "configuration.json");
    }

    /** The rows of configuration.json with a non-empty "n". */
    private List<String> cities() throws IOException {
        String json = new String(Files.readAllBytes(configFile().toPath()), StandardCharsets.UTF_8);
        List<String> rows = new ArrayList<String>();
        Matcher m = Pattern.compile("\\{[^{}]*\\}").matcher(json);
        while (m.find()) {
            if (!field(m.group(), "n").isEmpty()) {
                rows.add(m.group());
            }
        }
        return rows;
    }

    /** A city's timetable zip (file = dfn) or map zip (file = mfn); null when unknown or missing. */
    private byte[] archive(String file) throws IOException {
        for (String city : cities()) {
            if (file.equals(field(city, "dfn"))) {
                File dir = new File(dataDir, field(city, "n"));
                List<File> files = new ArrayList<File>();
                for (String name : CSV_FILES) {
                    files.add(new File(dir, name));
                }
                return zip(files);
            }
            if (file.equals(field(city, "mfn"))) {
                List<File> files = new ArrayList<File>();
                files.add(new File(new File(dataDir, "maps"), file));
                return zip(files);
            }
        }
        return null;
    }

    /** A flat zip of the files (entry name = file name); null if one is missing. */
    private static byte[] zip(List<File> files) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(buf)) {
            for (File f : files) {
                if (!f.isFile()) {
                    return null;
                }
                zip.putNextEntry(new ZipEntry(f.getName()));
                zip.write(Files.readAllBytes(f.toPath()));
                zip.closeEntry();
            }
        }
        return buf.toByteArray();
    }

    /**
     * Positions of the vehicles now running on route number num of type code t
     * ("2" bus, "1" tram, "3" trolleybus) in every city: [{"lat":..,"lng":..,"angle":..}].
     * Trips of the day before whose times pass midnight (1440 and more) count too.
     */
    String trips(String t, String num, LocalDateTime now) throws IOException {
        int type = "2".equals(t) ? 1 : "1".equals(t) ? 4 : "3".equals(t) ? 8 : 0;
        double minute = now.getHour() * 60 + now.getMinute() + now.getSecond() / 60.0;
        int today = now.getDayOfWeek().getValue();
        int yesterday = today == 1 ? 7 : today - 1;
        StringBuilder json = new StringBuilder("[");
        for (String city : cities()) {
            for (CityData.Route r : CityData.load(new File(dataDir, field(city, "n"))).routes) {
                if (r.type != type || !r.num.equals(num) || !r.intervals.isEmpty()) {
                    continue;
                }
                int[][] times = CityData.decode(r.startTime, r.deltas, r.stops.size());
                int[] days = CityData.dayMasks(r.weekDaysDetails, times == null ? 0 : times.length);
                for (int trip = 0; trip < days.length; trip++) {
                    double[] p = null;
                    if ((days[trip] & 1 << (today - 1)) != 0) {
                        p = CityData.position(r.stops, times[trip], minute);
                    }
                    if (p == null && (days[trip] & 1 << (yesterday - 1)) != 0) {
                        p = CityData.position(r.stops, times[trip], minute + 1440);
                    }
                    if (p != null) {
                        json.append(json.length() > 1 ? "," : "").append(String.format(Locale.ROOT,
                                "{\"lat\":%.6f,\"lng\":%.6f,\"angle\":%d}", p[0], p[1], (int) p[2]));
                    }
                }
            }
        }
        return json.append("]").toString();
    }

    /**
     * Today's departures from now's minute on at a stop of the named city, sorted by time:
     * [{"time":<minutes after midnight>,"routeId":..,"timeStr":"HH:MM"}]. On-demand routes
     * (with intervals) and a route's last stop (arrivals only) are left out.
     */
    String upcoming(String cityName, String stopId, LocalDateTime now) throws IOException {
        List<int[]> found = new ArrayList<int[]>();
        int today = now.getDayOfWeek().getValue();
        int minute = now.getHour() * 60 + now.getMinute();
        for (String city : cities()) {
            if (!field(city, "n").equalsIgnoreCase(cityName)) {
                continue;
            }
            for (CityData.Route r : CityData.load(new File(dataDir, field(city, "n"))).routes) {
                int[][] times = CityData.decode(r.startTime, r.deltas, r.stops.size());
                if (!r.intervals.isEmpty() || times == null) {
                    continue;
                }
                int[] days = CityData.dayMasks(r.weekDaysDetails, times.length);
                for (int i = 0; i < r.stops.size() - 1; i++) {
                    if (!String.valueOf(r.stops.get(i).id).equals(stopId)) {
                        continue;
                    }
                    for (int trip = 0; trip < times.length; trip++) {
                        if ((days[trip] & 1 << (today - 1)) != 0 && times[trip][i] >= minute) {
                            found.add(new int[] {times[trip][i], r.id});
                        }
                    }
                }
            }
        }
        found.sort((a, b) -> a[0] != b[0] ? a[0] - b[0] : a[1] - b[1]);
        StringBuilder json = new StringBuilder("[");
        for (int[] d : found) {
            json.append(json.length() > 1 ? "," : "").append(String.format(Locale.ROOT,
                    "{\"time\":%d,\"routeId\":%d,\"timeStr\":\"%02d:%02d\"}", d[0], d[1], d[0] / 60 % 24, d[0] % 60));
        }
        return json.append("]").toString();
    }
}
