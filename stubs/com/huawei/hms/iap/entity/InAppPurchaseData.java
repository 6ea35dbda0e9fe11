/* Stand-in for Huawei's SDK (not served by any registry here): a purchase, read from its JSON. */
package com.huawei.hms.iap.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class InAppPurchaseData {

    private final JSONObject data;

    public InAppPurchaseData(String data) throws JSONException {
        this.data = new JSONObject(data);
    }

    public int getPurchaseState() {
        return data.optInt("purchaseState");
    }

    public String getDeveloperPayload() {
        return data.optString("developerPayload");
    }

    public String getProductId() {
        return data.optString("productId");
    }

    public String getPurchaseToken() {
        return data.optString("purchaseToken");
    }
}
