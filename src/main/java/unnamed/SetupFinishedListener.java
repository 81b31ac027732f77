/*
 * Callback interface whose one method receives the BillingResult when setup finishes.
 */
package unnamed;

public interface SetupFinishedListener {
    void onSetupFinished(BillingResult result);
}
