/*
 * The game implements this; queryPurchases hands over a code and the purchases it found.
 */
package com.misarel.hei.adapter.callback;

import com.misarel.hei.adapter.entity.PaymentInfo;

import java.util.List;

/**
 * The answer to a query for missed orders.
 */
public interface ChannelSDKRequestProductCallback {

    void onResult(int code, List<PaymentInfo> products);
}
