/*
 * Toggles the favorites screen. A click while favorites is showing returns to home. Otherwise the
 * click clears the map selection, pushes favorites onto the fragment's history and records a
 * favorites view event.
 */
package unnamed;

import android.view.View;

import com.pellatec.context.AvenueApplication;

class FavoritesClickListener implements  View.OnClickListener {

    final HomeFragment fragment;

    FavoritesClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // controllerId is the fragment's static id of the mode now showing.
        if (HomeFragment.controllerId == fragment.favoritesMode) {
            fragment.pushController(1);
        } else {
            fragment.resetSelection();
            fragment.pushController(
                    fragment.favoritesMode);
            AvenueApplication app =
                    (AvenueApplication) fragment.getActivity().getApplicationContext();
            // This runs after pushController has shown favorites, so the tracked title is the
            // favorites controller's.
            app.trackEvent(fragment.getCurrentController().getTitle(),
                    new EventBuilder()
                            .setCategory("favorites")
                            .setAction("view")
                            .build());
        }
    }
}
