package unnamed;

import com.pellatec.frames.MainLayout;

/**
 * Every failing path disables premium; only a successful setup with a live helper goes on to query
 * inventory.
 */
public class MainBillingSetupListener implements SetupFinishedListener {
    final MainLayout mainLayout;

    public MainBillingSetupListener(MainLayout mainLayout) {
        this.mainLayout = mainLayout;
    }

    @Override
    public void onSetupFinished(BillingResult result) {
        MainLayout.getLogger(mainLayout).info("billing finish setup.");
        if (!result.isSuccess()) {
            // Oh noes, there was a problem.
            MainLayout.getLogger(mainLayout).info("Problem setting up billing: " + result);
            // Clearing the helper makes later listeners and purchase requests treat billing as
            // unavailable.
            MainLayout.setBillingHelper(mainLayout, null);
            MainLayout.getMapFragment(mainLayout).loadAds();
            return;
        }

        // Have we been disposed of in the meantime? If so, quit.
        if (MainLayout.getBillingHelper(mainLayout) == null) {
            MainLayout.getMapFragment(mainLayout).loadAds();
            return;
        }

        // IAB is fully set up. Now, let's get an inventory of stuff we own.
        MainLayout.getLogger(mainLayout).info("Setup successful. Querying inventory.");
        MainLayout.getBillingHelper(mainLayout).queryInventory(mainLayout.settingsCallback);
    }
}
