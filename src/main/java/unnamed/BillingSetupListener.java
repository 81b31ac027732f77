/*
 * Reacts when billing setup on the splash screen finishes. A failed setup clears the screen's
 * billing helper and starts the countdown. A successful setup with no helper also starts the
 * countdown. Otherwise the inventory query starts, with the screen's listener receiving its
 * result.
 */
package unnamed;

import com.pellatec.activity.splashscreen.SplashScreen;

public class BillingSetupListener implements SetupFinishedListener {
    final SplashScreen screen;

    public BillingSetupListener(SplashScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onSetupFinished(BillingResult result) {
        SplashScreen.getLogger(this.screen).debug("billing finish setup.");
        if (!result.isSuccess()) {
            SplashScreen.getLogger(this.screen).debug("Problem setting up billing: " + result);
            // The helper is set to null before the countdown, so it is already cleared when
            // triggerCountdown runs.
            SplashScreen.setBillingHelper(this.screen, null);
            SplashScreen.triggerCountdown(this.screen);
        } else if (SplashScreen.getBillingHelper(this.screen) == null) {
            SplashScreen.triggerCountdown(this.screen);
        } else {
            SplashScreen.getLogger(this.screen).debug("Setup successful. Querying inventory.");
            SplashScreen.getBillingHelper(this.screen).queryInventory(this.screen.listener);
        }
    }
}
