/* Stand-in for Huawei's SDK (not served by any registry here). */
package com.huawei.hms.ads.reward;

public interface RewardAdLoadListener {

    void onRewardedLoaded();

    void onRewardAdFailedToLoad(int errorCode);
}
