/*
 * Keeps a main layout reference for billing callbacks; declares only a constructor.
 */
package unnamed;

import com.pellatec.frames.MainLayout;

public class BillingListener implements BillingCallback {
    final MainLayout mainLayout;

    public BillingListener(MainLayout mainLayout) {
        this.mainLayout = mainLayout;
    }
}
