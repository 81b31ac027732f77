/*
 * Toggles the route editor. A click while the editor is showing returns to home. Otherwise the
 * click resets the application's route points and the map selection, pushes the editor onto
 * history and records a route edit event, which carries the editor's title.
 */
package unnamed;

import android.view.View;

import com.pellatec.context.AvenueApplication;

class RouteEditClickListener implements View.OnClickListener {

    final HomeFragment fragment;

    RouteEditClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (HomeFragment.controllerId == fragment.routeEditMode) {
            fragment.pushController(1);
        } else {
            AvenueApplication app = (AvenueApplication) fragment.getActivity()
                    .getApplicationContext();
            // Points are cleared before the editor is shown, so it opens without points left from
            // an earlier route.
            app.getRoutePointManager().reset();
            fragment.resetSelection();
            fragment.pushController(
                    fragment.routeEditMode);
            app.trackEvent(fragment.getCurrentController().getTitle(),
                    new EventBuilder()
                            .setCategory("route")
                            .setAction("edit")
                            .build());
        }
    }
}
