/*
 * Callback that receives the app store result and the inventory when a query ends.
 */
package unnamed;

public interface InventoryResultListener {
    void onQueryInventoryFinished(BillingResult result, Inventory inventory);
}
