/*
 * Drives the host's pay adapter against the IapClient stub. That store answers unpaid until
 * Iap.setStorePays(true) and keeps a paid purchase owned until it is consumed. pay sends an order
 * priced 6 and records the callbacks, buy also answers the purchase screen, and missedOrders
 * returns the products that queryPurchases handed to the callbacks. Tests cover the env check, the
 * cancelled, paid and owned answers, a failing signature check, the agreement screen, missed
 * orders, consuming, and getVerifyOrderExtra.
 */
package com.misarel.hei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hms.iap.Iap;
import com.misarel.hei.adapter.entity.PaymentInfo;
import com.misarel.hei.adapter.entity.UserInfo;
import com.misarel.hei.android.utils.Base64Utils;
import com.misarel.hei.basic.SdkConfigHuawei;
import com.misarel.hei.example.HostExample;
import com.misarel.hei.pay.CipherUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PayTest extends HostCase {

    private void pay(String orderId, String goodsId, String skuType) {
        PaymentInfo order = new PaymentInfo();
        order.setOrderId(orderId);
        order.setGoodsId(goodsId);
        order.setName(goodsId);
        // Sent as "6", this comes back as amount "6.00" in the purchase data, as the second test
        // expects.
        order.setPrice("6");
        order.setSkuType(skuType);
        pay.pay(game, order, new UserInfo(), callbacks);
    }

    private void buy(String orderId, String goodsId, String skuType) {
        pay(orderId, goodsId, skuType);
        HostExample.answer(game);
    }

    private List<PaymentInfo> missedOrders() {
        pay.queryPurchases(game, new ArrayList<>(), callbacks);
        return callbacks.products;
    }

    private String last() {
        // Throws IndexOutOfBoundsException when no event has been recorded.
        return callbacks.events.get(callbacks.events.size() - 1);
    }

    @Test
    public void payBeforeTheStoreIsReadyFailsAndStartsTheCheck() {
        // Before login, the store's env check fails, so pay answers failure without opening a
        // screen.
        pay("o1", "gem", null);
        assertEquals(List.of("onResult(0, 200, 当前设备不支持支付)"), callbacks.events);
        assertEquals(List.of("PayAdapterHuawei isEnvReady, fail"), logs("[PayAdapterHuawei] "));
    }

    @Test
    public void payAfterLoginAnswersCancelledPaidThenOwned() throws Exception {
        login();
        pay("o1", "gem", "consumable");
        IntentForResult screen = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(3001, screen.requestCode);
        // STORE_PAYS is still unset, so the stub parses even this intent, which carries the order,
        // as not paid; the host answers cancelled.
        shadowOf(game).receiveResult(screen.intent, Activity.RESULT_OK, screen.intent);
        assertEquals("onResult(2, 200, 用户取消)", last());

        Iap.setStorePays(true);
        buy("o2", "gem", "consumable");
        assertEquals("onResult(1, 201, 支付成功)", last());
        // priceType 0 is the stub's IN_APP_CONSUMABLE, chosen for skuType "consumable".
        JSONObject purchase = new JSONObject(new JSONArray(pay.getVerifyOrderExtra().get("purchaseDatas")).getString(0));
        assertEquals("6.00", purchase.getString("amount"));
        assertEquals(0, purchase.getInt("priceType"));

        // gem is still owned from o2, so the stub refuses a new purchase intent as already owned,
        // and the host reports that.
        pay("o3", "gem", null);
        assertEquals("onResult(3, 200, 您已拥有该道具)", last());
    }

    @Test
    public void payWithAnotherPublicKeyFailsTheCheck() throws Exception {
        login();
        // The stub signs with its own fixed key, so a fresh key pair's public half fails the
        // host's check and no purchase screen opens.
        SdkConfigHuawei.PUBLIC_KEY = Base64Utils.encode(KeyPairGenerator.getInstance("RSA").generateKeyPair().getPublic().getEncoded());
        pay("o1", "gem", null);
        assertEquals("onResult(0, 200, 支付校验失败)", last());
        assertNull(shadowOf(game).getNextStartedActivityForResult());
    }

    @Test
    public void purchaseScreenWithoutDataTakesTheOwnedPurchaseOfTheOrder() {
        login();
        Iap.setStorePays(true);
        pay("o1", "gem", null);
        IntentForResult screen = shadowOf(game).getNextStartedActivityForResult();
        // A data-less cancel first finds no owned purchase. The paid answer then stores one, and a
        // second data-less cancel finds it and reports success again, so events 2 and 3 are both
        // paid.
        shadowOf(game).receiveResult(screen.intent, Activity.RESULT_CANCELED, null);
        assertEquals("onResult(0, 200, 未查询到支付订单)", last());
        shadowOf(game).receiveResult(screen.intent, Activity.RESULT_OK, screen.intent);
        shadowOf(game).receiveResult(screen.intent, Activity.RESULT_CANCELED, null);
        assertEquals(List.of("onResult(1, 201, 支付成功)", "onResult(1, 201, 支付成功)"),
                callbacks.events.subList(2, 4));
    }

    @Test
    public void agreementScreenAnswersAskToPayAgain() {
        login();
        pay("o1", "gem", null);
        // A 3002 result goes straight to the basic adapter; returnCode 0 and 1 give the two
        // agreement answers, each asking to pay again.
        app.basic.onActivityResult(game, 3002, Activity.RESULT_OK, new Intent().putExtra("returnCode", 0));
        assertEquals("onResult(0, 200, 您已同意华为支付协议，请重新发起支付)", last());
        app.basic.onActivityResult(game, 3002, Activity.RESULT_OK, new Intent().putExtra("returnCode", 1));
        assertEquals("onResult(0, 200, 您已拒绝华为支付协议，请同意协议后重新发起支付)", last());
    }

    @Test
    public void missedOrdersListOwnedConsumablesOnceTheStoreIsReady() throws Exception {
        pay.queryPurchases(game, new ArrayList<>(), callbacks);
        // Before login, queryPurchases records no event at all, not even an empty list.
        assertEquals(List.of(), callbacks.events);

        login();
        Iap.setStorePays(true);
        buy("o1", "gem", null);
        buy("o2", "vip", "nonComsubables");
        // vip, bought as "nonComsubables", is left out, while gem with a null skuType is listed.
        List<PaymentInfo> products = missedOrders();
        assertTrue(last().startsWith("onResult(1, [gem order o1 token "));
        assertEquals(1, products.size());
        PaymentInfo product = products.get(0);
        assertEquals("gem", product.getGoodsId());
        assertEquals("o1", product.getOrderId());
        assertEquals(new JSONObject(product.getOriginalJson()).getString("purchaseToken"), product.getPurchaseToken());
        assertTrue(CipherUtil.doCheck(product.getOriginalJson(), product.getSignature(), SdkConfigHuawei.PUBLIC_KEY));
    }

    @Test
    public void consumedPurchasesLeaveTheMissedOrders() {
        login();
        Iap.setStorePays(true);
        buy("o1", "gem", null);
        // Passing an empty string here still leaves no missed orders, so o1 is gone.
        pay.savePaymentMsg(game, "");
        assertEquals(List.of(), missedOrders());

        // gem can be bought again because o1 no longer owns it.
        buy("o2", "gem", null);
        // An empty string leaves o2 owned; only the purchase's original JSON consumes it.
        pay.consumeAsync(game, "");
        List<PaymentInfo> products = missedOrders();
        assertEquals(1, products.size());
        pay.consumeAsync(game, products.get(0).getOriginalJson());
        assertEquals(List.of(), missedOrders());
    }

    @Test
    public void verifyOrderExtraHoldsTheLastPaidOrder() throws Exception {
        login();
        Iap.setStorePays(true);
        buy("o1", "gem", null);
        buy("o2", "coin", null);
        HashMap<String, String> extra = pay.getVerifyOrderExtra();
        JSONArray purchaseDatas = new JSONArray(extra.get("purchaseDatas"));
        // Only the last paid order is kept: one entry, whose developerPayload is o2.
        assertEquals(1, purchaseDatas.length());
        assertEquals("o2", new JSONObject(purchaseDatas.getString(0)).getString("developerPayload"));
        assertTrue(CipherUtil.doCheck(purchaseDatas.getString(0), extra.get("dataSignatures"), SdkConfigHuawei.PUBLIC_KEY));
    }
}
