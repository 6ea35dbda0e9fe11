/* Stand-in for Huawei's SDK (not served by any registry here): a reward video that loads for any ad id and is not drawn. */
package com.huawei.hms.ads.reward;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.hms.ads.AdParam;

public class RewardAd {

    private static final String TAG = "HMS-Ads";

    private final String adId;
    private boolean loaded;

    public RewardAd(Context context, String adId) {
        this.adId = adId;
    }

    /**
     * Loads at once and calls the listener before loadAd returns; Huawei's SDK requests the ad
     * over the network and answers later.
     */
    public void loadAd(AdParam adParam, RewardAdLoadListener listener) {
        Log.d(TAG, "reward loadAd " + adId);
        if (TextUtils.isEmpty(adId)) {
            listener.onRewardAdFailedToLoad(AdParam.ERROR_CODE_INVALID_REQUEST);
            return;
        }
        loaded = true;
        listener.onRewardedLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Plays a loaded video once: it opens, rewards and is closed.
     */
    public void show(Activity activity, RewardAdStatusListener listener) {
        Log.d(TAG, "reward show " + adId + (loaded ? "" : ": not loaded"));
        if (!loaded) {
            listener.onRewardAdFailedToShow(AdParam.ERROR_CODE_INVALID_REQUEST);
            return;
        }
        loaded = false;
        listener.onRewardAdOpened();
        listener.onRewarded(new Reward());
        listener.onRewardAdClosed();
    }
}
