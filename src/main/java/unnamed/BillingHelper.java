/*
 * Binds to the app store's billing service in startSetup. The ServiceConnection stores the service
 * interface and reports one BillingResult to the setup listener after a version check.
 * queryInventory and launchPurchaseFlow call that stored service, so they depend on setup having
 * connected. dispose unbinds and drops it. Failures reach listeners as BillingResult values rather
 * than exceptions, and -1 marks errors raised in this class.
 */
package unnamed;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import org.json.JSONException;

import java.util.ArrayList;

/**
 * Talks to the app store's billing service, which the device hands over as a bound service.
 * Response code 0 is OK; 3 means billing is unavailable.
 */
public class BillingHelper {
    /**
     * Together with STORE_PACKAGE, this action limits binding to the store's own billing service.
     */
    public static final String BIND_ACTION = "com.android.vending.billing.InAppBillingService.BIND";
    public static final String STORE_PACKAGE = "com.android.vending";
    private static final int API_VERSION = 3;
    private static final String ITEM_TYPE = "inapp";

    private final Context context;
    private BillingService service;
    private ServiceConnection connection;

    public BillingHelper(Context context) {
        // The helper keeps only the application context, not the activity passed in.
        this.context = context.getApplicationContext();
    }

    public void startSetup(final SetupFinishedListener listener) {
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                // queryLocalInterface returns an object only for a binder in this process;
                // otherwise service stays null and setup reports code 3.
                service = binder == null ? null
                        : (BillingService) binder.queryLocalInterface(BillingService.class.getName());
                if (service == null) {
                    listener.onSetupFinished(new BillingResult(3, "Billing service unavailable"));
                    return;
                }
                try {
                    // The service's code is passed through unchanged; only 0 gets the success
                    // message.
                    int code = service.checkVersion(API_VERSION, context.getPackageName(), ITEM_TYPE);
                    listener.onSetupFinished(new BillingResult(code, code == 0 ? "Setup successful" : "Billing not supported"));
                } catch (RemoteException e) {
                    listener.onSetupFinished(new BillingResult(-1, "RemoteException while setting up billing"));
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                service = null;
            }
        };
        Intent intent = new Intent(BIND_ACTION).setPackage(STORE_PACKAGE);
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            // A failed bind leaves no connection, so dispose will not try to unbind it.
            connection = null;
            listener.onSetupFinished(new BillingResult(3, "Billing service unavailable on device"));
        }
    }

    public void queryInventory(InventoryResultListener listener) {
        Inventory inventory = new Inventory();
        try {
            Bundle owned = service.queryDetails(API_VERSION, context.getPackageName(), ITEM_TYPE, null);
            int code = owned.getInt("RESPONSE_CODE");
            ArrayList<String> items = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            // Purchases are added only when the code is 0 and a data list is present; otherwise
            // the listener still gets an empty inventory along with the service's code.
            if (code == 0 && items != null) {
                for (String item : items) {
                    inventory.addPurchase(new Purchase(item));
                }
            }
            listener.onQueryInventoryFinished(new BillingResult(code, "Inventory query"), inventory);
        } catch (RemoteException | JSONException e) {
            // Items parsed before a failing one stay in the inventory passed here.
            listener.onQueryInventoryFinished(new BillingResult(-1, "Error reading the inventory"), inventory);
        }
    }

    // The store's purchase screen answers the activity through onActivityResult
    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
                                   PurchaseFinishedCallback listener, String extraData) {
        try {
            Bundle buy = service.queryExtended(API_VERSION, context.getPackageName(), sku, ITEM_TYPE, extraData);
            int code = buy.getInt("RESPONSE_CODE");
            // The listener hears only failures here; success is not reported to it by this method.
            if (code != 0) {
                listener.onPurchaseFinished(new BillingResult(code, "Unable to buy item"), null);
                return;
            }
            PendingIntent intent = buy.getParcelable("BUY_INTENT");
            activity.startIntentSenderForResult(intent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
        } catch (RemoteException | IntentSender.SendIntentException e) {
            listener.onPurchaseFinished(new BillingResult(-1, "Failed to send the purchase intent"), null);
        }
    }

    public void dispose() {
        if (connection != null) {
            context.unbindService(connection);
            connection = null;
        }
        // The service is cleared even when no connection was bound, so the helper no longer holds
        // the interface.
        service = null;
    }
}
