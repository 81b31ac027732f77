/*
 * Responds to a stop-pair row's checkbox toggles by adding the pair to favorites or removing it
 * through FavoritesUtils. The add event is tracked under the tag passed in, which for these rows
 * is the adapter's tag.
 */
package unnamed;

import android.content.Context;
import android.widget.CompoundButton;

import com.pellatec.context.AvenueApplication;

public class RouteFavoriteListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Holds the array the holder bound rather than a copy, so it is stored with whatever ids the
     * array holds when the toggle happens.
     */
    private Integer[] stopIds;
    private Context context;
    private String tag;

    public RouteFavoriteListener(Context context, Integer[] stopIds, String tag) {
        this.stopIds = stopIds;
        this.context = context;
        this.tag = tag;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // Checking adds the pair and records an event under the given tag; unchecking removes the
        // pair and records nothing.
        if (checked) {
            FavoritesUtils.addFavoriteStopPair(context, stopIds);
            ((AvenueApplication) context.getApplicationContext()).trackEvent(
                    tag, new EventBuilder().setCategory("favorites").setAction("add").setLabel("route").build());
        } else {
            FavoritesUtils.removeFavoriteStopPair(context, stopIds);
        }
    }
}
