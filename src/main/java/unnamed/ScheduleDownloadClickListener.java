/*
 * Starts a schedule database update for a city on click if the city reports that it needs one.
 * Otherwise it shows a short no-updates toast. While a schedule update is already running, the
 * click does nothing.
 */
package unnamed;

import com.pellatec.R;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

public class ScheduleDownloadClickListener implements View.OnClickListener {
    private CityConfig city;
    private Context context;
    private Handler handler;

    public ScheduleDownloadClickListener(Context currentContext, CityConfig cityConfig, Handler callback, String eventName) {
        this.context = currentContext;
        this.city = cityConfig;
        this.handler = callback;
    }

    @Override
    public void onClick(View v) {
        if (this.city.needsDbUpdate()) {
            if (!ScheduleUpdateTask.isTaskRunning()) {
                Thread loadThread = new ScheduleUpdateTask(this.context, null, this.city);
                // The progress reset and message 1 happen before the thread starts, so both are in
                // place before anything the thread reports.
                this.city.setDbDownloadProgress(Integer.valueOf(0));
                this.handler.sendEmptyMessage(1);
                ScheduleUpdateTask.setHandler(this.handler);
                loadThread.start();
                return;
            }
            return;
        }
        Toast.makeText(this.context, R.string.no_updates, Toast.LENGTH_SHORT).show();
    }
}
