/*
 * Opens the search screen and records a search event. The event is tracked before pushController,
 * so it carries the title of the screen the user was on, not the search screen's.
 */
package unnamed;

import android.view.View;

import com.pellatec.context.AvenueApplication;

class SearchModeClickListener implements View.OnClickListener {

    final HomeFragment fragment;

    SearchModeClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AvenueApplication app =
                (AvenueApplication) fragment.getActivity().getApplicationContext();
        app.trackEvent(fragment.getCurrentController().getTitle(),
                new EventBuilder()
                        .setCategory("search")
                        .setAction("edit")
                        .build());
        fragment.pushController(
                fragment.searchMode);
    }
}
