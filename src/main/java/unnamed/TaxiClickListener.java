/*
 * Toggles the taxi screen. A click while the taxi screen is showing returns to home. Otherwise the
 * click clears the map selection, pushes the taxi mode onto history and records a taxi view event.
 */
package unnamed;

import android.view.View;

import com.pellatec.context.AvenueApplication;

class TaxiClickListener implements View.OnClickListener {

    final HomeFragment fragment;

    TaxiClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (HomeFragment.controllerId == fragment.taxiMode) {
            fragment.pushController(1);
        } else {
            fragment.resetSelection();
            fragment.pushController(
                    fragment.taxiMode);
            AvenueApplication app =
                    (AvenueApplication) fragment.getActivity().getApplicationContext();
            // Tracked after the push, so the event carries the taxi screen's title.
            app.trackEvent(fragment.getCurrentController().getTitle(),
                    new EventBuilder()
                            .setCategory("taxi")
                            .setAction("view")
                            .build());
        }
    }
}
