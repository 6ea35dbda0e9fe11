/*
 * The contract for a channel's pay adapter. pay reports through ChannelSDKCallback and
 * queryPurchases through ChannelSDKRequestProductCallback. The boolean methods let the core ask
 * whether paying needs a login, whether missed orders are queried and whether order status is
 * checked. getVerifyOrderExtra returns its extra fields as a map.
 */
package com.misarel.hei.adapter.function;

import android.app.Activity;

import com.misarel.hei.adapter.callback.ChannelSDKCallback;
import com.misarel.hei.adapter.callback.ChannelSDKRequestProductCallback;
import com.misarel.hei.adapter.entity.PaymentInfo;
import com.misarel.hei.adapter.entity.UserInfo;

import java.util.HashMap;
import java.util.List;

/**
 * A channel's pay jobs: paying, missed orders, consuming and order verification.
 */
public abstract class PayAdapterBase {

    public abstract void pay(Activity activity, PaymentInfo paymentInfo, UserInfo userInfo, ChannelSDKCallback channelSDKCallback);

    public abstract boolean needLogin(Activity activity);

    public abstract boolean hasQueryMissOrder();

    /**
     * paymentInfoList is an input; HostExample passes an empty list.
     */
    public abstract void queryPurchases(Activity activity, List<PaymentInfo> paymentInfoList, ChannelSDKRequestProductCallback callBack);

    public abstract void savePaymentMsg(Activity activity, String paymentInfo);

    public abstract void consumeAsync(Activity activity, String originalJson);

    public abstract boolean needVerifyOrderStatus();

    public abstract HashMap<String, String> getVerifyOrderExtra();

    public abstract String getChannelAppId();
}
