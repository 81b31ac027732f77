// Stand-in for the analytics SDK's activity reporter: writes what it is told to the log and sends nothing.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Map;

public class EventBus {
    private static final String TAG = "Analytics";
    private static final EventBus instance = new EventBus();

    public static EventBus from(Context context) {
        return instance;
    }

    public void register(Activity activity) {
        Log.d(TAG, "start " + activity.getClass().getSimpleName());
    }

    public void unregister(Activity activity) {
        Log.d(TAG, "stop " + activity.getClass().getSimpleName());
    }

    public void reportScreen(TrackerType tracker, String screen) {
        Log.d(TAG, tracker + " screen " + screen);
    }

    public void reportEvent(String screen, Map<String, String> event) {
        Log.d(TAG, screen + " event " + event);
    }
}
