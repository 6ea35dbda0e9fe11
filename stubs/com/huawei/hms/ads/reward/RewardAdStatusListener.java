/* Stand-in for Huawei's SDK (not served by any registry here). */
package com.huawei.hms.ads.reward;

public interface RewardAdStatusListener {

    void onRewardAdOpened();

    void onRewardAdFailedToShow(int errorCode);

    void onRewardAdClosed();

    void onRewarded(Reward reward);
}
