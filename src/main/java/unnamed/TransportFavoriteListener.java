/*
 * Responds to a route row's checkbox toggles by adding the route to favorites or removing it
 * through FavoritesUtils. The add event is tracked under the tag passed in, which for these rows
 * is the routes adapter's tag.
 */
package unnamed;

import android.content.Context;
import android.widget.CompoundButton;

import com.pellatec.context.AvenueApplication;

public class TransportFavoriteListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * The Route object captured when the row was bound; it is passed to FavoritesUtils as given.
     */
    private Route transport;
    private Context context;
    private String tag;

    public TransportFavoriteListener(Context context, Route transport, String tag) {
        this.transport = transport;
        this.context = context;
        this.tag = tag;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // Checking adds the route and records an event under the given tag; unchecking removes it
        // and records nothing.
        if (checked) {
            FavoritesUtils.addFavoriteRoute(context, transport);
            ((AvenueApplication) context.getApplicationContext()).trackEvent(
                    tag, new EventBuilder().setCategory("favorites").setAction("add").setLabel("transport").build());
        } else {
            FavoritesUtils.removeFavoriteRoute(context, transport);
        }
    }
}
