/*
 * Connects the HMS Ads SDK's rewarded video and interstitial ads to the AdvertAdapterBase
 * contract. onCreateApplication starts the SDK, and the init methods read each ad unit id from the
 * asset config and build the ad objects. The reload methods start a load and report its result to
 * a stored AdSDKReloadCallback. The show methods play a loaded ad and turn SDK events into numeric
 * onEvent codes on an AdSDKCallback. Callbacks are kept in fields because the SDK listeners fire
 * later and must reach the most recent caller, so each ad type expects init, then reload, then
 * show.
 */
package com.misarel.hei.advert;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.misarel.hei.adapter.callback.AdSDKCallback;
import com.misarel.hei.adapter.callback.AdSDKReloadCallback;
import com.misarel.hei.adapter.function.AdvertAdapterBase;
import com.misarel.hei.android.utils.HeLog;
import com.misarel.hei.android.utils.PropertiesUtils;
import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.HwAds;
import com.huawei.hms.ads.InterstitialAd;
import com.huawei.hms.ads.reward.Reward;
import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.ads.reward.RewardAdLoadListener;
import com.huawei.hms.ads.reward.RewardAdStatusListener;
import com.huawei.openalliance.ad.inter.HiAd;

/**
 * 华为广告适配器
 */
public class AdAdapterHuawei extends AdvertAdapterBase {

    private static final String TAG = "[AdAdapterHuawei] ";

    /**
     * Null until initVideoAd or reloadVideoAdvert builds it; the isLoaded checks treat null as not
     * loaded.
     */
    private RewardAd rewardAd;

    private AdSDKCallback videoCallback;
    /**
     * Kept so that reloadVideoAdvert can rebuild the RewardAd with the same unit id when rewardAd
     * is null.
     */
    private String rewardAdId = "";
    private InterstitialAd interstitialAd;
    /**
     * Replaced on each reload call; the load listeners read the field rather than a captured
     * parameter, so a result always goes to the latest caller.
     */
    private AdSDKReloadCallback reloadInterCallback;
    private AdSDKReloadCallback reloadVideoCallback;
    private AdSDKCallback intersititalCallback;

    @Override
    public void onCreate(Activity act) {

    }

    @Override
    public void onCreateApplication(Application app) {
        // SDK logging is switched on before HwAds.init, so messages from startup are included.
        HiAd.getInstance(app).initLog(true, 4);
        //初始化华为广告sdk
        HwAds.init(app);
    }

    @Override
    public void initVideoAd(Activity act) {
        rewardAdId = PropertiesUtils.getInstance().getBasicConfigValueFromAssets(act, "gsp_hwad_video_id");
        rewardAd = new RewardAd(act, rewardAdId);

    }

    @Override
    public boolean videoAdvertIsLoaded(Activity act) {
        if (rewardAd != null) {
            return rewardAd.isLoaded();
        }
        return false;
    }

    @Override
    public void reloadVideoAdvert(Activity act, AdSDKReloadCallback callback) {
        reloadVideoCallback = callback;
        if (rewardAd == null){
            rewardAd = new RewardAd(act, rewardAdId);
        }
        // A new listener is made per load, but it reports through the reloadVideoCallback field,
        // so if two reloads overlap, both results reach the second caller.
        RewardAdLoadListener adListener = new RewardAdLoadListener() {
            @Override
            public void onRewardedLoaded() {
                reloadVideoCallback.onReloadSuccess();
            }

            @Override
            public void onRewardAdFailedToLoad(int errorCode) {
                // Load failures go to the callback as (1, 0, message), with the SDK error code
                // appended to the message text.
                reloadVideoCallback.onReloadFailed(1, 0, "hw video ad fail to load ：" + errorCode);
                HeLog.e(TAG + " fail to load ad, errorCode is:" + errorCode);
            }
        };
        // 加载广告。
        rewardAd.loadAd(new AdParam.Builder().build(), adListener);
    }

    @Override
    public void showVideoAdvert(Activity act, AdSDKCallback callback) {
        videoCallback = callback;
        // When no ad is loaded the method returns without calling the callback, unlike the
        // interstitial path, which reports onAdError(1, ...).
        if (rewardAd.isLoaded()) {
            RewardAdStatusListener adListener = new RewardAdStatusListener() {
                // 激励广告中的视频开始播放，触发曝光。
                @Override
                public void onRewardAdOpened() {
                    // Events go to the callback parameter captured by this listener, so each show
                    // reports to its own caller: opened is 2, closed is 5, reward earned is 6, and
                    // a show failure is error 6.
                    callback.onEvent(2);
                }

                // 激励广告中的视频播放失败。
                @Override
                public void onRewardAdFailedToShow(int errorCode) {
                    HeLog.e(TAG + " onRewardAdFailedToShow, errorCode is:" + errorCode);
                    callback.onAdError(6, "onAdError code: " + errorCode);
                }

                // 激励广告关闭。
                @Override
                public void onRewardAdClosed() {
                    callback.onEvent(5);
                }

                // 激励广告中的用户激励奖励达成，可以发放奖励。
                @Override
                public void onRewarded(Reward reward) {
                    Log.i(TAG, "激励广告任务完成，发放奖励");
                    callback.onEvent(6);
                }
            };
            rewardAd.show(act, adListener);
        }
    }

    @Override
    public void initInterstitialAd(Activity act) {
        String interstitialAdId = PropertiesUtils.getInstance().getBasicConfigValueFromAssets(act, "gsp_hwad_inter_id");
        // Built once with its unit id. A single listener is attached below and handles every later
        // load and show, so a reload only needs to call loadAd.
        interstitialAd = new InterstitialAd(act);
        interstitialAd.setAdId(interstitialAdId);
        AdListener adListener = new AdListener() {
            @Override
            public void onAdLoaded() {
                // 广告加载成功时调用
                Log.i(TAG, "获取广告成功，loaded:" + interstitialAd.isLoaded());
                // The listener reads the callback fields at the time each event fires; before the
                // first reload or show these fields are null, so the null checks drop such events.
                if (reloadInterCallback != null){
                    reloadInterCallback.onReloadSuccess();
                }
            }

            @Override
            public void onAdFailed(int errorCode) {
                // 广告加载失败时调用
                Log.e(TAG, "获取广告失败，errorCode：" + errorCode);
                if (reloadInterCallback != null){
                    reloadInterCallback.onReloadFailed(1,0,"hw inter ad fail to load ："+errorCode);
                }
            }
            @Override
            public void onAdClicked() {
                // 广告被点击。
                if (intersititalCallback != null){
                    // Clicks map to event 4, closes to 5 and opens to 2, matching the codes used
                    // by the video path.
                    intersititalCallback.onEvent(4);
                }
            }
            @Override
            public void onAdClosed() {
                // 广告关闭。
                if (intersititalCallback != null){
                    intersititalCallback.onEvent(5);
                }
            }
            @Override
            public void onAdOpened() {
                if (intersititalCallback != null){
                    intersititalCallback.onEvent(2);
                }
            }
        };
        interstitialAd.setAdListener(adListener);
    }

    @Override
    public void reloadInterstitialAdvert(Activity act, AdSDKReloadCallback callback) {
        reloadInterCallback = callback;
        // If initInterstitialAd has not run, nothing is loaded and the stored callback is never
        // called.
        if (interstitialAd != null) {
            AdParam adParam = new AdParam.Builder().build();
            interstitialAd.loadAd(adParam);
        }
    }

    @Override
    public void showIntersititalAdvert(Activity act, AdSDKCallback callback) {
        intersititalCallback = callback;
        // Shows only a ready ad; otherwise the caller gets error 1 at once instead of waiting for
        // an SDK event.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            callback.onAdError(1, "interstitialAd is null or  isLoaded is false ");
        }

    }

    @Override
    public boolean interstitialAdvertIsLoaded(Activity act) {
        // False both before initInterstitialAd and while a load is still pending.
        if (interstitialAd != null) {
            return interstitialAd.isLoaded();
        }
        return false;

    }
}
