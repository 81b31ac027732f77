/*
 * Starts a full city download on click, running a schedule update thread and a map update thread
 * side by side. The click is ignored while either task is running. Each task gets this listener's
 * handler through its static setter before its thread starts. The download event is logged only
 * when both threads were started.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.pellatec.context.AvenueApplication;

public class CityDownloadClickListener implements View.OnClickListener {
    private CityConfig city;
    private Context context;
    private Handler handler;
    private String eventName;

    public CityDownloadClickListener(Context currentContext, CityConfig cityConfig, Handler handler, String eventName) {
        this.context = currentContext;
        this.city = cityConfig;
        this.handler = handler;
        this.eventName = eventName;
    }

    @Override
    public void onClick(View v) {
        // Both checks must be false to proceed. If either task is busy, nothing happens: no
        // progress reset, no message and no event.
        if (!MapUpdateTask.isTaskRunning() && !ScheduleUpdateTask.isTaskRunning()) {
            Thread loadThread = new ScheduleUpdateTask(this.context, null, this.city);
            // Both download progress values are reset to 0 before message 2 is sent and the threads start.
            this.city.setDbDownloadProgress(Integer.valueOf(0));
            this.city.setMapDownloadProgress(Integer.valueOf(0));
            this.handler.sendEmptyMessage(2);
            // The handler is registered before start, so it is already set when the new thread
            // begins running.
            ScheduleUpdateTask.setHandler(this.handler);
            loadThread.start();
            // The variable is reused for the map thread, and the schedule thread keeps running on
            // its own.
            loadThread = new MapUpdateTask(this.context, this.city);
            MapUpdateTask.setHandler(this.handler);
            loadThread.start();
            ((AvenueApplication)this.context.getApplicationContext()).trackEvent(this.eventName, new EventBuilder()
                    .setCategory("city").setAction("download").setLabel(this.context.getString(this.city.getCityNameResId(this.context)))
                    .build());
        }
    }
}
