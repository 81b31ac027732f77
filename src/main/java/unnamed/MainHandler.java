package unnamed;

import android.os.Handler;
import android.os.Message;

import com.pellatec.frames.MainLayout;

/**
 * Dispatches layout actions by message code; unknown codes are ignored.
 */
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
                // 0: drawer unlocked
                mainLayout.drawerLayout.setDrawerLockMode(0);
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
                // Code 6 is forwarded to the map fragment's own handler after the drawer closes.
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
                // The helper is null when billing setup failed or was disposed; a message is shown
                // instead of starting the purchase.
                if (MainLayout.getBillingHelper(mainLayout) != null) {
                    MainLayout.getBillingHelper(mainLayout).launchPurchaseFlow(mainLayout, "full_version", AppConstants.getCurrentCity().getRequestCode(), mainLayout.menuCallback, "");
                } else {
                    mainLayout.showMessage(mainLayout.getResources().getString(2131493032));
                }
                break;
            }
            default: {
                break;
            }
        }
    }
}
