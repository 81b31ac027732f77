/*
 * Responds to a stop row's checkbox toggles by adding the stop id to favorites or removing it
 * through FavoritesUtils. The add event is tracked under the tag passed in, which for these rows
 * is the stops adapter's tag.
 */
package unnamed;

import android.content.Context;
import android.widget.CompoundButton;

import com.pellatec.context.AvenueApplication;

public class StopFavoriteListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * The stop id captured when the row was bound; a later rebind creates a new listener with the
     * new id.
     */
    private Integer stopId;
    private Context context;
    private String tag;

    public StopFavoriteListener(Context context, Integer stopId, String tag) {
        this.stopId = stopId;
        this.context = context;
        this.tag = tag;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // Checking adds the stop id and records an event under the given tag; unchecking removes
        // it and records nothing.
        if (checked) {
            FavoritesUtils.addFavoriteStop(context, stopId);
            ((AvenueApplication) context.getApplicationContext()).trackEvent(
                    tag, new EventBuilder().setCategory("favorites").setAction("add").setLabel("stop").build());
        } else {
            FavoritesUtils.removeFavoriteStop(context, stopId);
        }
    }
}
