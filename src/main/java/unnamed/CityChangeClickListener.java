/*
 * Switches the app to another city on click. It logs a city change event labelled with the city's
 * localized name, has the application select the city by its internal name, and then sends empty
 * message 2 to the handler.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.pellatec.context.AvenueApplication;

public class CityChangeClickListener implements View.OnClickListener {
    private CityConfig city;
    private Context context;
    private Handler handler;
    private String eventName;

    public CityChangeClickListener(Context currentContext, CityConfig cityConfig, Handler handler, String eventName) {
        this.context = currentContext;
        this.city = cityConfig;
        this.handler = handler;
        this.eventName = eventName;
    }

    /**
     * The event label is resolved from the city's name resource through this context, while
     * selectCity gets the raw name from getName.
     */
    @Override
    public void onClick(View v) {
        ((AvenueApplication)this.context.getApplicationContext()).trackEvent(this.eventName, new EventBuilder()
                .setCategory("city").setAction("change").setLabel(this.context.getString(this.city.getCityNameResId(this.context)))
                .build());
        ((AvenueApplication)this.context.getApplicationContext()).selectCity(this.city.getName());
        // The city is already selected by the time the handler receives message 2.
        this.handler.sendEmptyMessage(2);
    }
}
