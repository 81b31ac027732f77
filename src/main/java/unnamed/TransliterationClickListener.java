/*
 * Toggles transliteration for the current city on each click. It inverts the stored flag, logs a
 * settings event labelled on or off, saves the new value in memory and through the DAO, and then
 * sends empty message 3 to the handler.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.pellatec.context.AvenueApplication;

public class TransliterationClickListener implements View.OnClickListener {
    private Context context;
    private Handler handler;
    private String eventName;

    public TransliterationClickListener(Context currentContext, Handler callback, String eventName) {
        this.context = currentContext;
        this.handler = callback;
        this.eventName = eventName;
    }

    @Override
    public void onClick(View v) {
        // The value is inverted once and reused: if the flag was true, it becomes false and the
        // event label is off.
        boolean translit = !AppConstants.getCurrentCity().getTranslit();
        ((AvenueApplication)this.context.getApplicationContext()).trackEvent(this.eventName, new EventBuilder()
                .setCategory("settings").setAction("transliteration").setLabel(translit ? "on" : "off")
                .build());
        AppConstants.getCurrentCity().setTranslit(translit);
        CityConfigurationDao.setTranslit(this.context, AppConstants.getCurrentCity());
        this.handler.sendEmptyMessage(3);
    }
}
