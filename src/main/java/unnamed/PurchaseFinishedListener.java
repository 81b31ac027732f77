/*
 * Handles the end of a purchase. It stops silently when the billing helper is gone or the result
 * failed. It logs and stops when acceptPurchase rejects the purchase. For the full_version product
 * it shows a message and hides the map's ads.
 */
package unnamed;

import com.pellatec.frames.MainLayout;

// Callback for when a purchase is finished
public class PurchaseFinishedListener implements PurchaseFinishedCallback {
    final MainLayout mainLayout;

    public PurchaseFinishedListener(MainLayout mainLayout) {
        this.mainLayout = mainLayout;
    }

    @Override
    public void onPurchaseFinished(BillingResult result, Purchase purchase) {
        MainLayout.getLogger(mainLayout).info("Purchase finished: " + result + ", purchase: " + purchase);

        // if we were disposed of in the meantime, quit.
        if (MainLayout.getBillingHelper(mainLayout) == null) return;

        if (result.isFailure()) {
            return;
        }
        // acceptPurchase runs only after a successful result, so a failed purchase is never passed
        // to it.
        if (!mainLayout.acceptPurchase(purchase)) {
            MainLayout.getLogger(mainLayout).info("Error purchasing. Authenticity verification failed.");
            return;
        }

        MainLayout.getLogger(mainLayout).info("Purchase successful.");

        if (purchase.getSku().equals("full_version")) {
            // bought the premium upgrade!
            MainLayout.getLogger(mainLayout).info("Purchase is premium upgrade. Congratulating user.");
            mainLayout.showMessage(mainLayout.getResources().getString(2131493059));
            MainLayout.getMapFragment(mainLayout).hideAds();
        }
    }
}
