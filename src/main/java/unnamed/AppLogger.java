package unnamed;

import android.util.Log;

// Reports non-fatal exceptions that the app recovers from
public final class AppLogger {
    private static final String TAG = "AppLogger";

    private AppLogger() {
    }

    public static void log(Throwable e) {
        Log.w(TAG, e);
    }

    public static void logException(Throwable e) {
        Log.w(TAG, e);
    }
}
