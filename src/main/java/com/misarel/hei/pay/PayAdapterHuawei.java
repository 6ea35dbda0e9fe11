/*
 * Connects a game-side payment flow to the Huawei IAP client. pay creates a priced purchase
 * intent, checks its signature and opens the payment screen. onActivityResult turns the returned
 * intent into a result code for the stored ChannelSDKCallback. On success the purchase JSON and
 * signature are kept in instance fields, so getVerifyOrderExtra can send them for order
 * verification and savePaymentMsg can consume the item afterwards. queryPurchases and
 * obtainOwnedPurchases list owned consumables to recover missed orders, and consumeAsync consumes
 * one purchase from its JSON. The static isEnvReady flag, set asynchronously by queryIsReady,
 * gates both paying and querying, and the static orderId links a launched purchase to a later
 * owned-purchase lookup.
 */
package com.misarel.hei.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.text.TextUtils;

import com.misarel.hei.adapter.callback.ChannelSDKCallback;
import com.misarel.hei.adapter.callback.ChannelSDKRequestProductCallback;
import com.misarel.hei.adapter.entity.PaymentInfo;
import com.misarel.hei.adapter.entity.UserInfo;
import com.misarel.hei.adapter.function.PayAdapterBase;
import com.misarel.hei.android.utils.HeLog;
import com.misarel.hei.basic.SdkConfigHuawei;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseIntentWithPriceReq;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.iap.util.IapClientHelper;
import com.huawei.hms.support.api.client.Status;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

public class PayAdapterHuawei extends PayAdapterBase {

    private static final String TAG = "[PayAdapterHuawei] ";
    /**
     * Request code used to open the payment screen; the host activity must forward this code to
     * onActivityResult so the payment outcome gets handled.
     */
    private static final int REQ_CODE_BUY = 3001;
    /**
     * 用于协议同意请求时回调并处理下一步码
     */
    private static final int REQ_CODE_BUY_AGREEMENT = 3002;
    /**
     * Starts false and becomes true only in the success listener of queryIsReady; nothing in this
     * class sets it back. Being static, it is shared by every instance of the adapter.
     */
    private static boolean isEnvReady = false;
    /**
     * Developer order id of the most recent pay call. When the payment screen returns no data, it
     * is compared with the developer payload of each owned purchase to pick the right one.
     */
    private static String orderId = "";
    /**
     * Replaced on every pay call and read by all later listeners and by onActivityResult. If a
     * second pay starts before the first one finishes, the first flow's results go to the newer
     * callback.
     */
    private ChannelSDKCallback channelSDKCallback;
    /**
     * Raw purchase JSON of the last verified or recovered purchase; savePaymentMsg consumes it and
     * getVerifyOrderExtra sends it.
     */
    private String purchaseDatas;
    /**
     * Signature that belongs to purchaseDatas; the two are always set together.
     */
    private String dataSignatures;

    /**
     * Result codes sent to onResult here are 1 for success, 2 for a user cancel, 3 for an item
     * already owned and 0 for every other failure. The second argument is 200, except 201 on
     * success and 208 for an already-owned result from the payment screen.
     */
    @Override
    public void pay(final Activity activity, final PaymentInfo paymentInfo, final UserInfo userInfo,
                    ChannelSDKCallback channelSDKCallback) {

        this.channelSDKCallback = channelSDKCallback;
        // If the environment check has not yet succeeded, a new check starts in the background and
        // this call fails at once. The caller has to retry pay after that check has set the flag.
        if (!isEnvReady) {
            queryIsReady(activity);
            this.channelSDKCallback.onResult(0, 200, "当前设备不支持支付");
            return;
        }
        // Saved before the request, so onActivityResult can still find this order when the payment
        // screen returns no intent data.
        orderId = paymentInfo.getOrderId();
        // Two-decimal price string built with Locale.US, so the decimal separator is always a dot.
        // For example, a price of "6" becomes "6.00" and "9.999" rounds to "10.00". A price that
        // is not numeric makes Double.valueOf throw.
        final String myPrice = String.format(Locale.US, "%.2f", Double.valueOf(paymentInfo.getPrice()));
        IapClient mClient = Iap.getIapClient(activity);
        PurchaseIntentWithPriceReq req = new PurchaseIntentWithPriceReq();
        req.setProductId(paymentInfo.getGoodsId());
        // Only the exact sku type "nonComsubables" selects non-consumable pricing; any other
        // value, including null or empty, gives consumable pricing.
        if (!TextUtils.isEmpty(paymentInfo.getSkuType()) && paymentInfo.getSkuType().equals("nonComsubables")) {
            req.setPriceType(IapClient.PriceType.IN_APP_NONCONSUMABLE);
        } else {
            req.setPriceType(IapClient.PriceType.IN_APP_CONSUMABLE);
        }
        req.setCurrency("CNY");
        // 开发者需要保证传进来的orderId是唯一的
        req.setDeveloperPayload(paymentInfo.getOrderId());
        req.setSdkChannel("1");
        req.setProductName(paymentInfo.getName());
        req.setAmount(myPrice);
        req.setServiceCatalog("X6");
        req.setCountry("CN");
        // The request runs asynchronously, so pay returns at once. Its outcome arrives only
        // through the listeners below and, once a screen opens, through onActivityResult.
        Task<PurchaseIntentResult> task = mClient.createPurchaseIntentWithPrice(req);
        task.addOnSuccessListener(new OnSuccessListener<PurchaseIntentResult>() {
            @Override
            public void onSuccess(PurchaseIntentResult result) {
                HeLog.d("[PayAdapterHuawei] createPurchaseIntent, onSuccess");
                if (result == null) {
                    HeLog.e("PayAdapterHuawei pay result is null");
                    PayAdapterHuawei.this.channelSDKCallback.onResult(0, 200, "支付失败");
                    return;
                }
                Status status = result.getStatus();
                if (status == null) {
                    HeLog.e("PayAdapterHuawei pay status is nul");
                    PayAdapterHuawei.this.channelSDKCallback.onResult(0, 200, "支付失败");
                    return;
                }
                // The payment data returned with the intent is checked against the configured
                // public key before any screen is shown. A failed check ends the flow with a
                // verification-failure callback.
                boolean isValid = CipherUtil.doCheck(result.getPaymentData(), result.getPaymentSignature(), SdkConfigHuawei.PUBLIC_KEY);
                if (!isValid) {
                    HeLog.e("PayAdapterHuawei pay to verify signature of the paymentData");
                    PayAdapterHuawei.this.channelSDKCallback.onResult(0, 200, "支付校验失败");
                    return;
                }
                if (status.hasResolution()) {
                    try {
                        // Opens the payment screen. Its outcome comes back to onActivityResult
                        // under REQ_CODE_BUY, and only then is success or failure reported.
                        status.startResolutionForResult(activity, REQ_CODE_BUY);

                    } catch (IntentSender.SendIntentException e) {
                        HeLog.e(TAG, "PayAdapterHuawei pay status is nul", e);
                        PayAdapterHuawei.this.channelSDKCallback.onResult(0, 200, "支付失败，华为IAP出现异常");
                    }
                } else {
                    // Without a resolution there is no screen to show, so the flow ends here as a
                    // failure.
                    HeLog.e("PayAdapterHuawei pay intent is null");
                    PayAdapterHuawei.this.channelSDKCallback.onResult(0, 200, "支付失败，华为IAP出现异常");
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Known status codes each get their own message. Already owned reports 3,
                // cancellation reports 2, the agreement case reports nothing yet, and every other
                // code reports 0.
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) e;
                    HeLog.d("[PayAdapterHuawei] returnCode: " + apiException.getStatusCode());
                    switch (apiException.getStatusCode()) {
                        case 60051:
                            HeLog.e("[PayAdapterHuawei] Product already owned error!" + apiException.getStatusCode());
                            PayAdapterHuawei.this.channelSDKCallback.onResult(3, 200, "您已拥有该道具");
                            break;
                        case 60052:
                            HeLog.e("[PayAdapterHuawei] Product not owned error!" + apiException.getStatusCode());
                            PayAdapterHuawei.this.channelSDKCallback.onResult(0, 200, "您尚未拥有该道具 ");
                            break;
                        case 60053:
                            HeLog.e("[PayAdapterHuawei] Product consumed error!" + apiException.getStatusCode());
                            PayAdapterHuawei.this.channelSDKCallback.onResult(0, 200, "道具消耗发生异常");
                            break;
                        case 60054:
                            HeLog.e("[PayAdapterHuawei] Order account area not supported error!" + apiException.getStatusCode());
                            PayAdapterHuawei.this.channelSDKCallback.onResult(0, 200, "当前环境不支持华为IAP支付");
                            break;
                        case 60020:
                            HeLog.e("[PayAdapterHuawei] Order vr uninstall error!" + apiException.getStatusCode());
                            PayAdapterHuawei.this.channelSDKCallback.onResult(0, 200, "VR插件未安装");
                            break;
                        case 60050:
                            HeLog.e("[PayAdapterHuawei] NOT LOGIN!" + apiException.getStatusCode());
                            PayAdapterHuawei.this.channelSDKCallback.onResult(0, 200, "请登陆后再支付");
                            break;
                        case 60000:
                            HeLog.e("[PayAdapterHuawei] Order has been canceled!" + apiException.getStatusCode());
                            PayAdapterHuawei.this.channelSDKCallback.onResult(2, 200, "用户取消");
                            break;
                        case 60005:
                            HeLog.e("[PayAdapterHuawei] Order state net error!" + apiException.getStatusCode());
                            PayAdapterHuawei.this.channelSDKCallback.onResult(0, 200, "网络异常");
                            break;
                        case 60001:
                            HeLog.e("[PayAdapterHuawei] Order state param error!" + apiException.getStatusCode());
                            PayAdapterHuawei.this.channelSDKCallback.onResult(0, 200, "支付参数异常 ");
                            break;
                        case 60055:
                            // No callback is sent here. The outcome is reported when the agreement
                            // screen returns under REQ_CODE_BUY_AGREEMENT.
                            HeLog.e("[PayAdapterHuawei] NOT ACCEPT AGREEMENT!");
                            //获取协议同意书【该接口只在用户没有同意线上协议时才返回该状态码】
                            Status status = apiException.getStatus();
                            try {
                                status.startResolutionForResult(activity, REQ_CODE_BUY_AGREEMENT);
                            } catch (IntentSender.SendIntentException ee) {
                                HeLog.e(TAG, "IntentSender.SendIntentException", ee);
                            }
                            break;
                        default:
                            // 其他状态
                            HeLog.e("[PayAdapterHuawei] Order unknown error! " + apiException.getStatusCode());
                            PayAdapterHuawei.this.channelSDKCallback.onResult(0, 200, "支付发生未知异常");
                            break;
                    }
                } else {
                    // 其他外部错误
                    HeLog.e(TAG, "external error", e);
                    PayAdapterHuawei.this.channelSDKCallback.onResult(0, 200, "支付发生未知异常");
                }
            }
        });
    }

    @Override
    public boolean needLogin(Activity activity) {
        return true;
    }

    @Override
    public boolean hasQueryMissOrder() {
        return true;
    }

    @Override
    public void queryPurchases(Activity activity, List<PaymentInfo> paymentInfoList, ChannelSDKRequestProductCallback callBack) {
        if (!isEnvReady) {
            HeLog.d("[PayAdapterHuawei] 当前设备不支持查询漏单");
            return;
        }
        HeLog.d("[PayAdapterHuawei] queryPurchases");
        OwnedPurchasesReq req = new OwnedPurchasesReq();
        req.setPriceType(IapClient.PriceType.IN_APP_CONSUMABLE);
        obtainOwnedPurchases(activity, req, callBack);
    }

    /**
     * 获取用户补单列表
     *
     * @param req OwnedPurchasesReq
     */
    public void obtainOwnedPurchases(Activity activity, OwnedPurchasesReq req, final ChannelSDKRequestProductCallback callBack) {
        final List<PaymentInfo> products = new ArrayList<>();
        Task<OwnedPurchasesResult> task = Iap.getIapClient(activity).obtainOwnedPurchases(req);
        task.addOnSuccessListener(new OnSuccessListener<OwnedPurchasesResult>() {
            @Override
            public void onSuccess(OwnedPurchasesResult result) {
                // If the result or its data list is null, and also in the failure listener,
                // callBack is not called at all.
                if (result != null && result.getInAppPurchaseDataList() != null) {
                    for (int i = 0; i < result.getInAppPurchaseDataList().size(); i++) {
                        String inAppPurchaseDataStr = result.getInAppPurchaseDataList().get(i);
                        // Signatures are read at the same index as the purchase data, so the two
                        // lists must line up entry for entry.
                        String inAppSignature = result.getInAppSignature().get(i);
                        try {
                            InAppPurchaseData inAppPurchaseDataBean = new InAppPurchaseData(inAppPurchaseDataStr);
                            HeLog.d("PayAdapterHuawei purchaseState：" + inAppPurchaseDataBean.getPurchaseState());
                            String devOrderID = inAppPurchaseDataBean.getDeveloperPayload();
                            String productId = inAppPurchaseDataBean.getProductId();
                            HeLog.e("[PayAdapterHuawei] 当前用户正在查询补单，并且补单查询成功： orderID：" + devOrderID +
                                    ",productId：" + productId);
                            PaymentInfo paymentInfo = new PaymentInfo();
                            paymentInfo.setGoodsId(productId);
                            paymentInfo.setPurchaseToken(inAppPurchaseDataBean.getPurchaseToken());
                            paymentInfo.setOrderId(devOrderID);
                            paymentInfo.setSignature(inAppSignature);
                            paymentInfo.setOriginalJson(inAppPurchaseDataStr);
                            products.add(paymentInfo);
                            HeLog.d("[PayAdapterHuawei] setSignature: " + inAppSignature);
                            HeLog.d("[PayAdapterHuawei] setOriginalJson: " + inAppPurchaseDataStr);
                        } catch (JSONException e) {
                            HeLog.e("[PayAdapterHuawei] obtainOwnedPurchases product list JSONException ");
                        }
                    }
                    callBack.onResult(1, products);
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                HeLog.e(TAG, " get miss product info failed:", e);
            }
        });
    }

    /**
     * Static, so it can run before any pay call. The flag changes only when the async check
     * succeeds; until then pay and queryPurchases keep failing fast, and a failed check leaves the
     * flag unchanged.
     */
    public static void queryIsReady(Activity activity) {
        IapClient mClient = Iap.getIapClient(activity);
        Task<IsEnvReadyResult> task = mClient.isEnvReady();
        task.addOnSuccessListener(new OnSuccessListener<IsEnvReadyResult>() {
            @Override
            public void onSuccess(IsEnvReadyResult result) {
                HeLog.d("PayAdapterHuawei isEnvReady, success");
                isEnvReady = true;
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                HeLog.e(TAG, "PayAdapterHuawei isEnvReady, fail", e);
            }
        });
    }

    /**
     * 道具消耗
     */
    private void consumeOwnedPurchase(Context context, String inAppPurchaseData) {
        HeLog.d("[PayAdapterHuawei] call consumeOwnedPurchase");
        IapClient mClient = Iap.getIapClient(context);
        ConsumeOwnedPurchaseReq req = new ConsumeOwnedPurchaseReq();
        try {
            // On a parse error the exception is logged and the request is sent with no purchase
            // token set.
            req.setPurchaseToken(new InAppPurchaseData(inAppPurchaseData).getPurchaseToken());
        } catch (JSONException e) {
            HeLog.e("[PayAdapterHuawei] createConsumeOwnedPurchaseReq JSONExeption");
        }
        // Success and failure are only logged; no callback is told about the outcome of the
        // consumption.
        Task<ConsumeOwnedPurchaseResult> task = mClient.consumeOwnedPurchase(req);
        task.addOnSuccessListener(new OnSuccessListener<ConsumeOwnedPurchaseResult>() {
            @Override
            public void onSuccess(ConsumeOwnedPurchaseResult result) {
                HeLog.d("[PayAdapterHuawei] consumeOwnedPurchase success");
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                HeLog.e(TAG, e.getMessage(), e);
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) e;
                    int returnCode = apiException.getStatusCode();
                    HeLog.d("[PayAdapterHuawei] consumeOwnedPurchase fail," + "returnCode: " + returnCode);
                }
            }
        });
    }

    /**
     * Must be called from the host activity's onActivityResult. Request codes other than the two
     * used by this class are ignored.
     */
    public void onActivityResult(final Activity activity, int requestCode, int resultCode, Intent data) {

        if (requestCode == REQ_CODE_BUY) {
            // With no result intent, the outcome is recovered by listing owned consumables and
            // looking for the one whose developer payload equals the saved orderId.
            if (data == null) {
                HeLog.d("Pay Result,data null. go obtainOwnedPurchases");
                OwnedPurchasesReq ownedPurchasesReq = new OwnedPurchasesReq();
                ownedPurchasesReq.setPriceType(IapClient.PriceType.IN_APP_CONSUMABLE);
                IapClient mClient = Iap.getIapClient(activity);
                Task<OwnedPurchasesResult> task = mClient.obtainOwnedPurchases(ownedPurchasesReq);
                task.addOnSuccessListener(new OnSuccessListener<OwnedPurchasesResult>() {
                    @Override
                    public void onSuccess(OwnedPurchasesResult result) {
                        HeLog.d("Pay Result,data null obtainOwnedPurchases result " + (result == null ? null : result.getErrMsg()));
                        if (result != null && result.getInAppPurchaseDataList() != null) {
                            HeLog.e("Pay Result,data null obtainOwnedPurchases result : " + result.getInAppPurchaseDataList().toString());
                            // An empty list means the account has no unconsumed purchase, so the
                            // order is reported as not found.
                            if (result.getInAppPurchaseDataList().size() == 0) {
                                if (PayAdapterHuawei.this.channelSDKCallback != null) {
                                    PayAdapterHuawei.this.channelSDKCallback.onResult(0, 200, "未查询到支付订单");
                                }
                                return;
                            }
                            for (int i = 0; i < result.getInAppPurchaseDataList().size(); i++) {
                                String inAppPurchaseData = result.getInAppPurchaseDataList().get(i);
                                try {
                                    InAppPurchaseData inAppPurchaseDataBean = new InAppPurchaseData(inAppPurchaseData);
                                    HeLog.d("PayAdapterHuawei purchaseState：" + inAppPurchaseDataBean.getPurchaseState());
                                    String devOrderID = inAppPurchaseDataBean.getDeveloperPayload();
                                    // Only the purchase that matches the saved order is stored and
                                    // reported as success with 201. For example, with saved
                                    // orderId "A1" and payloads "B2" then "A1", the second entry
                                    // is stored. If nothing matches, this loop sends no callback.
                                    if (!TextUtils.isEmpty(devOrderID) && orderId.equals(devOrderID)) {
                                        PayAdapterHuawei.this.purchaseDatas = result.getInAppPurchaseDataList().get(i);
                                        PayAdapterHuawei.this.dataSignatures = result.getInAppSignature().get(i);
                                        HeLog.e("ay Result,data null, obtainOwnedPurchase Success");
                                        if (channelSDKCallback != null) {
                                            channelSDKCallback.onResult(1, 201, "支付成功");
                                        }
                                    }
                                } catch (JSONException e) {
                                    // Each entry that cannot be parsed sends its own failure
                                    // callback while the loop goes on with the remaining entries.
                                    e.printStackTrace();
                                    if (PayAdapterHuawei.this.channelSDKCallback != null) {
                                        PayAdapterHuawei.this.channelSDKCallback.onResult(0, 200, "支付失败");
                                    }
                                }
                            }
                        } else {
                            HeLog.e("Pay Result,data null obtainOwnedPurchases result  null");
                            if (PayAdapterHuawei.this.channelSDKCallback != null) {
                                PayAdapterHuawei.this.channelSDKCallback.onResult(0, 200, "支付失败");
                            }
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        HeLog.e(TAG, "PayAdapterHuawei get miss product info failed:", e);
                        if (PayAdapterHuawei.this.channelSDKCallback != null) {
                            PayAdapterHuawei.this.channelSDKCallback.onResult(0, 200, "支付失败");
                        }
                    }
                });
                return;
            }
            // The return code in the intent decides the outcome; the purchase data and signature
            // in it are used only for the success case.
            PurchaseResultInfo purchaseResultInfo = Iap.getIapClient(activity).parsePurchaseResultInfoFromIntent(data);
            switch (purchaseResultInfo.getReturnCode()) {
                case 60000:
                    // 用户取消支付
                    HeLog.d("user cancel");

                    if (channelSDKCallback != null) {
                        channelSDKCallback.onResult(2, 200, "用户取消");
                    }

                    break;

                // The returned purchase is verified against the public key once more. Only a valid
                // signature causes the data and signature to be kept for order verification and
                // later consumption.
                case 0:
                    // 支付成功
                    HeLog.d("Pay successful,sign doCheck");

                    // 验签
                    boolean isValid = CipherUtil.doCheck(
                            purchaseResultInfo.getInAppPurchaseData(),
                            purchaseResultInfo.getInAppDataSignature(),
                            SdkConfigHuawei.PUBLIC_KEY);

                    if (isValid) {
                        purchaseDatas = purchaseResultInfo.getInAppPurchaseData();
                        dataSignatures = purchaseResultInfo.getInAppDataSignature();
                        HeLog.d("Pay successful,sign success ");
                        if (channelSDKCallback != null) {
                            channelSDKCallback.onResult(1, 201, "支付成功");
                        }
                    } else {
                        HeLog.e("Pay successful,sign failed");
                        if (channelSDKCallback != null) {
                            channelSDKCallback.onResult(0, 200, "用户已付款，但订单校验失败");
                        }
                    }

                    break;

                // An already-owned result from the payment screen reports 3 with 208, while the
                // same code from the intent request reports 3 with 200.
                case 60051:
                    // 用户已拥有该商品，请查看是否发放商品
                    HeLog.e("you have owned the product");
                    if (channelSDKCallback != null) {
                        channelSDKCallback.onResult(3, 208, "您已拥有该道具");
                    }
                    break;
                default:

                    if (channelSDKCallback != null) {
                        channelSDKCallback.onResult(0, 200, "支付失败");
                    }

                    HeLog.d("Pay failed");

                    break;
            }
        } else if (requestCode == REQ_CODE_BUY_AGREEMENT) {
            // The agreement screen never resumes the purchase. Whether the user accepts or
            // refuses, the callback gets 0 and a message asking them to start the payment again.
            if (IapClientHelper.parseRespCodeFromIntent(data) == 0) {
                HeLog.d("REQ_CODE_BUY_AGREEMENT  SUCCESS");
                if (channelSDKCallback != null) {
                    channelSDKCallback.onResult(0, 200, "您已同意华为支付协议，请重新发起支付");
                }
            } else {
                HeLog.d("REQ_CODE_BUY_AGREEMENT  FAILED");
                if (channelSDKCallback != null) {
                    channelSDKCallback.onResult(0, 200, "您已拒绝华为支付协议，请同意协议后重新发起支付");
                }
            }
        }
    }

    @Override
    public void savePaymentMsg(Activity activity, String paymentInfo) {
        if (!TextUtils.isEmpty(purchaseDatas)) {
            consumeOwnedPurchase(activity, purchaseDatas);
        }
    }

    @Override
    public void consumeAsync(Activity activity, String originalJson) {
        HeLog.e("[PayAdapterHuawei] consumeAsync : " + originalJson);
        if (!TextUtils.isEmpty(originalJson)){
            consumeOwnedPurchase(activity, originalJson);
        }
    }

    @Override
    public boolean needVerifyOrderStatus() {
        return true;
    }

    @Override
    public HashMap<String, String> getVerifyOrderExtra() {
        HashMap<String, String> extra = new HashMap<>();
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(purchaseDatas);
        extra.put("purchaseDatas", jsonArray.toString());
        extra.put("dataSignatures", dataSignatures);
        return extra;
    }

    @Override
    public String getChannelAppId() {
        return SdkConfigHuawei.APP_ID;
    }
}
