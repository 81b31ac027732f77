/*
 * Callback that receives the app store result and the purchase when a purchase flow ends.
 */
package unnamed;

public interface PurchaseFinishedCallback {
    void onPurchaseFinished(BillingResult result, Purchase purchase);
}
