package unnamed;

public class AppConstants {

    private static CityConfig currentCity;
    private static boolean ready;

    /**
     * 24 × 60 × 60 × 1000 = 86400000, and 6 × 60 × 60 × 1000 = 21600000.
     */
    public static final Long DAY_MILLIS = 86400000L;
	public static final Long SIX_HOURS_MILLIS = 21600000L;

    public static void setCurrentCity(CityConfig currentCity) {
        AppConstants.currentCity = currentCity;
    }

    /**
     * The system property transit.server (e.g. http://127.0.0.1:8080) replaces the scheme and host
     * of the given server URL, so all requests go to that server; unset keeps the URL as written.
     */
    public static String serverUrl(String url) {
        String server = System.getProperty("transit.server");
        return server == null ? url : server + url.substring(url.indexOf('/', url.indexOf("//") + 2));
    }

    public static CityConfig getCurrentCity() {
        return currentCity;
    }

    public static boolean isReady() {
        return ready;
    }

    public static void setReady(boolean ready) {
        AppConstants.ready = ready;
    }
}
