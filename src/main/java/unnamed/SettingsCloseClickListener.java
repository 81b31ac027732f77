/*
 * Bound to the time text. Opens the left drawer with the settings fragment's penultimate group
 * expanded and returns to home. Unlike the settings button, it records no event.
 */
package unnamed;

import com.pellatec.R;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;

import com.pellatec.activity.settings.SettingsFragment;

class SettingsCloseClickListener implements View.OnClickListener {

    final HomeFragment fragment;

    SettingsCloseClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ((SettingsFragment) fragment.getActivity().getSupportFragmentManager()
                .findFragmentById(R.id.fragment_preferences))
                .expandPenultimateGroup();
        DrawerLayout drawerLayout = fragment.getActivity()
                .findViewById(R.id.drawer_layout);
        drawerLayout.openDrawer(Gravity.LEFT);
        fragment.resetToHome();
    }
}
