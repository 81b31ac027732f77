/*
 * Turns message codes, on the handler's thread, into actions on the main layout. Code 4 stops
 * settings loading, resets groups, unlocks the drawer and refreshes everything. Code 2 only
 * refreshes. Code 3 resets groups, closes the drawers and forwards code 6 to the map fragment's
 * handler. Code 1 may start city selection, and code 5 starts the purchase. Other codes are
 * ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;

import com.pellatec.R;
import com.pellatec.frames.MainLayout;

public class MainHandler extends Handler {

    final MainLayout mainLayout;

    public MainHandler(MainLayout mainLayout) {
        this.mainLayout = mainLayout;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 4: {
                mainLayout.settingsFragment.stopLoading();
                mainLayout.settingsFragment.resetGroups();
                mainLayout.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                MainLayout.triggerRefreshAll(mainLayout);
                break;
            }
            case 2 : {
                MainLayout.triggerRefreshAll(mainLayout);
                break;
            }
            case 3 : {
                mainLayout.settingsFragment.resetGroups();
                mainLayout.drawerLayout.closeDrawers();
                // Code 6 goes as an empty message, so the map fragment's handler gets no data with
                // it.
                MainLayout.getMapFragment(mainLayout).getHandler().sendEmptyMessage(6);
                break;
            }
            case 1 : {
                // City selection runs only while no city is selected.
                if (CityConfigurationDao.getSelectedCity(mainLayout.getApplication()) == null) {                    
                    MainLayout.triggerCitySelection(mainLayout);

                }
                break;
            }
            case 5: {
                // The helper is null after a failed billing setup, and then the user sees the
                // billing-unavailable message instead of a purchase flow.
                if (MainLayout.getBillingHelper(mainLayout) != null) {
                    MainLayout.getBillingHelper(mainLayout).launchPurchaseFlow(mainLayout, "full_version", AppConstants.getCurrentCity().getRequestCode(), mainLayout.menuCallback, "");
                } else {
                    mainLayout.showMessage(mainLayout.getResources().getString(R.string.billing_unavailable));
                }
                break;
            }
            default: {
                break;
            }
        }
    }
}
