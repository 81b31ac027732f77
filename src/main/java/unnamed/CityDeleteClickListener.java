/*
 * Removes a city's downloaded data on click. It logs a delete event labelled with the city's
 * localized name, resets the city's stored configuration, sends empty message 4 to the handler,
 * and deletes the city's files last.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.pellatec.context.AvenueApplication;

public class CityDeleteClickListener implements View.OnClickListener {
    private CityConfig city;
    private Context context;
    private Handler handler;
    private String eventName;

    public CityDeleteClickListener(Context currentContext, CityConfig cityConfig, Handler handler, String eventName) {
        this.context = currentContext;
        this.city = cityConfig;
        this.handler = handler;
        this.eventName = eventName;
    }

    @Override
    public void onClick(View v) {
        ((AvenueApplication)this.context.getApplicationContext()).trackEvent(this.eventName, new EventBuilder()
                .setCategory("city").setAction("delete").setLabel(this.context.getString(this.city.getCityNameResId(this.context)))
                .build());
        // resetCity and deleteCityFiles get the same CityConfig instance. The configuration reset
        // comes before the file deletion.
        CityConfigurationDao.resetCity(this.context, this.city);
        this.handler.sendEmptyMessage(4);
        CityFileUtils.deleteCityFiles(this.context, this.city);
    }
}
