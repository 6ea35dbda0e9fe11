/*
 * Stand-in for Huawei's SDK (not served by any registry here): the store on this device. Orders
 * and purchases are signed with HMS Core's key; a purchase stays owned until it is consumed.
 */
package com.huawei.hms.iap;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.api.HuaweiMobileServicesUtil;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseIntentWithPriceReq;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.api.client.Status;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class IapClient {

    private static final String TAG = "HMS-Iap";
    private static final String ORDER = "order";
    private static final String PURCHASE = "purchase_";
    private static final int PAID = 0;
    private static final int NOT_PAID = 60000;
    private static final int PARAM_ERROR = 60001;
    private static final int NOT_LOGIN = 60050;
    private static final int ALREADY_OWNED = 60051;
    private static final int NOT_OWNED = 60052;

    public interface PriceType {
        int IN_APP_CONSUMABLE = 0;
        int IN_APP_NONCONSUMABLE = 1;
    }

    /**
     * Fails only when nobody is signed in; Huawei's store also fails for an account whose region
     * it doesn't serve.
     */
    public Task<IsEnvReadyResult> isEnvReady() {
        Log.d(TAG, "isEnvReady");
        if (AccountAuthManager.account() == null) {
            return new Task<>(null, new IapApiException(NOT_LOGIN, "nobody is signed in"));
        }
        return new Task<>(new IsEnvReadyResult(), null);
    }

    /**
     * The purchase screen for the order, which carries the order as signed payment data.
     */
    public Task<PurchaseIntentResult> createPurchaseIntentWithPrice(PurchaseIntentWithPriceReq req) {
        Object productId = req.order.get("productId");
        if (AccountAuthManager.account() == null) {
            return new Task<>(null, new IapApiException(NOT_LOGIN, "nobody is signed in"));
        }
        if (TextUtils.isEmpty((String) productId) || TextUtils.isEmpty((String) req.order.get("amount"))
                || TextUtils.isEmpty((String) req.order.get("developerPayload"))) {
            return new Task<>(null, new IapApiException(PARAM_ERROR, "product id, amount and payload are needed"));
        }
        for (String purchase : owned()) {
            if (productId.equals(json(purchase).optString("productId"))) {
                return new Task<>(null, new IapApiException(ALREADY_OWNED, productId + " is owned"));
            }
        }
        String paymentData = new JSONObject(req.order).toString();
        Log.d(TAG, "createPurchaseIntentWithPrice " + paymentData);
        Intent screen = new Intent("com.huawei.hms.iap.PAY").putExtra(ORDER, paymentData);
        return new Task<>(new PurchaseIntentResult(new Status(screen), paymentData,
                HuaweiMobileServicesUtil.sign(paymentData)), null);
    }

    /**
     * The buyer's answer on the purchase screen: paid only when the store pays.
     */
    public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
        String order = data.getStringExtra(ORDER);
        if (order == null || !HuaweiMobileServicesUtil.device().getBoolean(Iap.STORE_PAYS, false)) {
            Log.d(TAG, "the purchase screen answered: not paid");
            return new PurchaseResultInfo(NOT_PAID, null, null);
        }
        String purchaseToken = UUID.randomUUID().toString();
        String purchase;
        try {
            purchase = json(order).put("purchaseToken", purchaseToken).put("purchaseState", 0).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        // Each paid parse stores a new purchase under a fresh token, so parsing one screen intent
        // twice owns two; Huawei's SDK only reads what the screen returned.
        HuaweiMobileServicesUtil.device().edit().putString(PURCHASE + purchaseToken, purchase).apply();
        Log.d(TAG, "the purchase screen answered: paid " + purchase);
        return new PurchaseResultInfo(PAID, purchase, HuaweiMobileServicesUtil.sign(purchase));
    }

    /**
     * The owned purchases of the requested price type, with their signatures.
     */
    public Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq req) {
        List<String> purchases = new ArrayList<>();
        List<String> signatures = new ArrayList<>();
        for (String purchase : owned()) {
            if (json(purchase).optInt("priceType") == req.getPriceType()) {
                purchases.add(purchase);
                signatures.add(HuaweiMobileServicesUtil.sign(purchase));
            }
        }
        Log.d(TAG, "obtainOwnedPurchases: " + purchases);
        // Every match comes back at once with no continuation token; Huawei's store can split a
        // long answer into pages.
        return new Task<>(new OwnedPurchasesResult(purchases, signatures), null);
    }

    public Task<ConsumeOwnedPurchaseResult> consumeOwnedPurchase(ConsumeOwnedPurchaseReq req) {
        String key = PURCHASE + req.getPurchaseToken();
        if (!HuaweiMobileServicesUtil.device().contains(key)) {
            Log.d(TAG, "consumeOwnedPurchase: no purchase " + req.getPurchaseToken());
            return new Task<>(null, new IapApiException(NOT_OWNED, "no purchase " + req.getPurchaseToken()));
        }
        HuaweiMobileServicesUtil.device().edit().remove(key).apply();
        Log.d(TAG, "consumeOwnedPurchase: consumed " + req.getPurchaseToken());
        return new Task<>(new ConsumeOwnedPurchaseResult(), null);
    }

    private static List<String> owned() {
        List<String> owned = new ArrayList<>();
        for (Map.Entry<String, ?> entry : HuaweiMobileServicesUtil.device().getAll().entrySet()) {
            if (entry.getKey().startsWith(PURCHASE)) {
                owned.add((String) entry.getValue());
            }
        }
        return owned;
    }

    private static JSONObject json(String data) {
        try {
            return new JSONObject(data);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
