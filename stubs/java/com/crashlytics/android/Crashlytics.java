// Stand-in for the crash-reporting SDK: logs the exception instead of reporting it.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {
    public static void logException(Throwable e) {
        Log.w("Crashlytics", e);
    }
}
