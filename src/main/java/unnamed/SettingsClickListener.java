/*
 * Opens the left drawer with the settings fragment's current group expanded, records a
 * settings-open event labelled as coming from the button, and returns the home fragment to home.
 * The fragment found by the preferences id must be a SettingsFragment for the cast to succeed.
 */
package unnamed;

import com.pellatec.R;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;

import com.pellatec.activity.settings.SettingsFragment;
import com.pellatec.context.AvenueApplication;

class SettingsClickListener implements View.OnClickListener {

    final HomeFragment fragment;

    SettingsClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AvenueApplication app =
                (AvenueApplication) fragment.getActivity().getApplication();
        // Tracked before resetToHome, so the title is that of the screen the click came from.
        app.trackEvent(fragment.getCurrentController().getTitle(),
                new EventBuilder()
                        .setCategory("settings")
                        .setAction("open")
                        .setLabel("button")
                        .build());
        ((SettingsFragment) fragment.getActivity().getSupportFragmentManager()
                .findFragmentById(R.id.fragment_preferences))
                .expandCurrentGroup();
        DrawerLayout drawerLayout = fragment.getActivity()
                .findViewById(R.id.drawer_layout);
        drawerLayout.openDrawer(Gravity.LEFT);
        // Runs after the drawer has opened, so home is the screen beneath the drawer.
        fragment.resetToHome();
    }
}
