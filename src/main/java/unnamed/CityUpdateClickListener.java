/*
 * Starts a map-only update for a city on click if the city reports that its map needs updating.
 * Otherwise it shows a short no-updates toast.
 */
package unnamed;

import com.pellatec.R;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

public class CityUpdateClickListener implements View.OnClickListener {
    private CityConfig city;
    private Context context;
    private Handler handler;

    public CityUpdateClickListener(Context currentContext, CityConfig cityConfig, Handler handler) {
        this.context = currentContext;
        this.city = cityConfig;
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        if (this.city.needsMapUpdate()) {
            // If a map update is already running, the click is dropped with no new thread and no
            // toast.
            if (!MapUpdateTask.isTaskRunning()) {
                Thread loadThread = new MapUpdateTask(this.context, this.city);
                this.city.setMapDownloadProgress(Integer.valueOf(0));
                this.handler.sendEmptyMessage(2);
                // The handler is set before start, so the thread has it from its first step.
                MapUpdateTask.setHandler(this.handler);
                loadThread.start();
                return;
            }
            return;
        }
        Toast.makeText(this.context, R.string.no_updates, Toast.LENGTH_SHORT).show();
    }
}
