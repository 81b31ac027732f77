/*
 * Toggles the current city's auto-refresh flag on each click. It inverts the stored flag, logs a
 * settings event labelled on or off, writes the new value to the in-memory city and to the DAO,
 * and then sends empty message 3 to the handler.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.pellatec.context.AvenueApplication;

public class AutoRefreshClickListener implements View.OnClickListener {
    private Context context;
    private Handler handler;
    private String eventName;

    public AutoRefreshClickListener(Context currentContext, Handler callback, String eventName) {
        this.context = currentContext;
        this.handler = callback;
        this.eventName = eventName;
    }

    @Override
    public void onClick(View v) {
        // The value is inverted once and reused: if the flag was false, it becomes true and the
        // event label is on.
        boolean autoUpdate = !AppConstants.getCurrentCity().getAutoUpdate();
        ((AvenueApplication)this.context.getApplicationContext()).trackEvent(this.eventName, new EventBuilder()
                .setCategory("settings").setAction("auto_refresh").setLabel(autoUpdate ? "on" : "off")
                .build());
        AppConstants.getCurrentCity().setAutoUpdate(autoUpdate);
        CityConfigurationDao.setAutoUpdate(this.context, AppConstants.getCurrentCity());
        this.handler.sendEmptyMessage(3);
    }
}
