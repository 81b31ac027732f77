/*
 * Reports each error from a task posted to the main thread. Release builds send it to Crashlytics,
 * and debug builds log it at debug level unless strict debug makes them throw.
 */
package unnamed;

import android.util.Log;

import by.dalviria.shared.app.TutApplication;

import com.crashlytics.android.Crashlytics;

public class CrashLogger implements ErrorHandler {

  @Override
  public void onError(Throwable e) {
    TutApplication.getInstance().postToMainThread(() -> {
      if (!TutApplication.getInstance().isDebugBuild()) {
        Crashlytics.logException(e);
      } else {
        if (TutApplication.getInstance().isStrictDebug()) {
          // Thrown inside the posted lambda, not from onError itself, with e kept as the cause.
          throw new RuntimeException("Debug exception (non-fatal on release): ", e);
        }
        Log.d("CrashlyticsLogger", "Debug exception (non-fatal on release): ", e);
      }
    });
  }
}
