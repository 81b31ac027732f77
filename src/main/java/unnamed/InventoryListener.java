package unnamed;

import com.pellatec.frames.MainLayout;

// Listener that's called when we finish querying the items we own
public class InventoryListener implements InventoryResultListener {
    final MainLayout mainLayout;

    public InventoryListener(MainLayout mainLayout) {
        this.mainLayout = mainLayout;
    }

    @Override
    public void onQueryInventoryFinished(BillingResult result, Inventory inventory) {
        // Have we been disposed of in the meantime? If so, quit.
        MainLayout.getLogger(mainLayout).info("Query inventory finished.");
        if (MainLayout.getBillingHelper(mainLayout) == null) {
            MainLayout.getMapFragment(mainLayout).loadAds();
            return;
        }

        // Is it a failure?
        if (result.isFailure()) {
            MainLayout.getLogger(mainLayout).info("Failed to query inventory: " + result);
            MainLayout.getMapFragment(mainLayout).loadAds();
            return;
        }

        MainLayout.getLogger(mainLayout).info("Query inventory was successful.");

        Purchase p1 = inventory.getPurchase("full_version");

        MainLayout.getLogger(mainLayout).info("premiumPurchase: " + p1);
        // A missing purchase short-circuits, so acceptPurchase never sees null here.
        Boolean premium = (p1 != null && mainLayout.acceptPurchase(p1));

        if (premium) {
            MainLayout.getMapFragment(mainLayout).hideAds();
        } else {
            MainLayout.getMapFragment(mainLayout).loadAds();
        }

        // Do we have the premium upgrade?
        MainLayout.getLogger(mainLayout).info("App is " + (premium ? "PREMIUM" : "NOT PREMIUM"));
    }
}
