package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase as the app store reports it (JSON with productId and purchaseState).
 */
public class Purchase {
    private final String sku;
    private final int purchaseState;

    public Purchase(String json) throws JSONException {
        JSONObject data = new JSONObject(json);
        sku = data.getString("productId");
        purchaseState = data.optInt("purchaseState", -1);
    }

    public String getSku() {
        return sku;
    }

    // The full version bought and not canceled or refunded (state 0)
    public boolean unlocksFullVersion() {
        return "full_version".equals(sku) && purchaseState == 0;
    }

    @Override
    public String toString() {
        return "Purchase " + sku + " state " + purchaseState;
    }
}
