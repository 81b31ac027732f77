/*
 * Handles the billing inventory result on the splash screen. A missing billing helper or a failed
 * query leads to the countdown. On success, it looks up the full_version purchase. If the screen
 * accepts that purchase, it moves on through the navigation callback; otherwise it starts the
 * countdown. It then logs whether the app is premium.
 */
package unnamed;

import com.pellatec.activity.splashscreen.SplashScreen;

public class InventoryQueryListener implements InventoryResultListener {
    final SplashScreen screen;

    public InventoryQueryListener(SplashScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onQueryInventoryFinished(BillingResult result, Inventory inventory) {
        SplashScreen.getLogger(this.screen).debug("Query inventory finished.");
        // The helper is checked before the result, so a helper cleared to null always leads to the
        // countdown.
        if (SplashScreen.getBillingHelper(this.screen) == null) {
            SplashScreen.triggerCountdown(this.screen);
        } else if (result.isFailure()) {
            SplashScreen.getLogger(this.screen).debug("Failed to query inventory: " + result);
            SplashScreen.triggerCountdown(this.screen);
        } else {
            SplashScreen.getLogger(this.screen).debug("Query inventory was successful.");
            Purchase premiumPurchase = inventory.getPurchase("full_version");
            SplashScreen.getLogger(this.screen).debug("premiumPurchase: " + premiumPurchase);

            // The && short-circuits: a null purchase gives false without calling handlePurchase.
            Boolean isPremium = Boolean.valueOf(premiumPurchase != null && this.screen.handlePurchase(premiumPurchase));
            if (isPremium) {
                try {
                    SplashScreen.getNavigationCallback(this.screen).onResult(true);
                } catch (Exception e) {
                    SplashScreen.redirectToMain(this.screen);
                }
            } else {
                SplashScreen.triggerCountdown(this.screen);
            }
            SplashScreen.getLogger(this.screen).debug("App is " + (isPremium.booleanValue() ? "PREMIUM" : "NOT PREMIUM"));
        }
    }
}
