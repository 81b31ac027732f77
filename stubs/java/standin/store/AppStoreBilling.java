// Stand-in for the app store's billing service, as the device hands it to a bound client:
// it reports that nothing was bought and refuses every purchase.
package standin.store;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import java.util.ArrayList;

import unnamed.BillingService;

public class AppStoreBilling extends Binder implements BillingService {
    static final int OK = 0;
    static final int BILLING_UNAVAILABLE = 3;
    static final int ITEM_NOT_OWNED = 8;

    public AppStoreBilling() {
        attachInterface(this, BillingService.class.getName());
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public int checkVersion(int v, String packageName, String type) {
        return OK;
    }

    @Override
    public Bundle queryItems(int v, String packageName, String type, Bundle data) {
        Bundle result = new Bundle();
        result.putInt("RESPONSE_CODE", OK);
        result.putStringArrayList("DETAILS_LIST", new ArrayList<String>());
        return result;
    }

    // The purchases of this user: none
    @Override
    public Bundle queryDetails(int v, String packageName, String type, String data) {
        Bundle result = new Bundle();
        result.putInt("RESPONSE_CODE", OK);
        result.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<String>());
        result.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>());
        return result;
    }

    // A purchase request: refused
    @Override
    public Bundle queryExtended(int v, String packageName, String type, String description, String cartData) {
        Bundle result = new Bundle();
        result.putInt("RESPONSE_CODE", BILLING_UNAVAILABLE);
        return result;
    }

    @Override
    public int consumeItem(int v, String packageName, String data) {
        return ITEM_NOT_OWNED;
    }
}
