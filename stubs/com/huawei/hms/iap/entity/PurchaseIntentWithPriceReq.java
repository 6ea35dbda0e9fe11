/* Stand-in for Huawei's SDK (not served by any registry here): an order at the game's own price. */
package com.huawei.hms.iap.entity;

import java.util.HashMap;
import java.util.Map;

public class PurchaseIntentWithPriceReq {

    /**
     * Stand-in only: the order's fields as set, which IapClient reads.
     */
    public final Map<String, Object> order = new HashMap<>();

    public void setProductId(String productId) {
        order.put("productId", productId);
    }

    public void setPriceType(int priceType) {
        order.put("priceType", priceType);
    }

    public void setCurrency(String currency) {
        order.put("currency", currency);
    }

    public void setDeveloperPayload(String developerPayload) {
        order.put("developerPayload", developerPayload);
    }

    public void setSdkChannel(String sdkChannel) {
        order.put("sdkChannel", sdkChannel);
    }

    public void setProductName(String productName) {
        order.put("productName", productName);
    }

    public void setAmount(String amount) {
        order.put("amount", amount);
    }

    public void setServiceCatalog(String serviceCatalog) {
        order.put("serviceCatalog", serviceCatalog);
    }

    public void setCountry(String country) {
        order.put("country", country);
    }
}
