/* Stand-in for Huawei's SDK (not served by any registry here). */
package com.huawei.hms.ads;

public interface AdListener {

    void onAdLoaded();

    void onAdFailed(int errorCode);

    void onAdClicked();

    void onAdClosed();

    void onAdOpened();
}
