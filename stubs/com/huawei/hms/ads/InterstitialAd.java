/* Stand-in for Huawei's SDK (not served by any registry here): an interstitial that loads for any ad id and is not drawn. */
package com.huawei.hms.ads;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

public class InterstitialAd {

    private static final String TAG = "HMS-Ads";

    private String adId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Callbacks fire inside loadAd and show here; Huawei's SDK calls them later, after the network
     * answers or the ad closes.
     */
    public void loadAd(AdParam adParam) {
        Log.d(TAG, "interstitial loadAd " + adId);
        if (TextUtils.isEmpty(adId)) {
            adListener.onAdFailed(AdParam.ERROR_CODE_INVALID_REQUEST);
            return;
        }
        loaded = true;
        adListener.onAdLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Shows a loaded ad once: it opens and is closed.
     */
    public void show() {
        Log.d(TAG, "interstitial show " + adId + (loaded ? "" : ": not loaded"));
        if (loaded) {
            loaded = false;
            adListener.onAdOpened();
            adListener.onAdClosed();
        }
    }
}
