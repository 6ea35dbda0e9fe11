/*
 * The contract for an advert module that the host creates separately from the channel. The host
 * forwards Application and Activity creation, then calls init, reload and show for each kind of
 * advert. Reload answers through AdSDKReloadCallback and show through AdSDKCallback. The IsLoaded
 * methods let callers check before showing.
 */
package com.misarel.hei.adapter.function;

import android.app.Activity;
import android.app.Application;

import com.misarel.hei.adapter.callback.AdSDKCallback;
import com.misarel.hei.adapter.callback.AdSDKReloadCallback;

/**
 * An advert module: reward videos and interstitials.
 */
public abstract class AdvertAdapterBase {

    public abstract void onCreate(Activity act);

    public abstract void onCreateApplication(Application app);

    public abstract void initVideoAd(Activity act);

    public abstract boolean videoAdvertIsLoaded(Activity act);

    public abstract void reloadVideoAdvert(Activity act, AdSDKReloadCallback callback);

    public abstract void showVideoAdvert(Activity act, AdSDKCallback callback);

    public abstract void initInterstitialAd(Activity act);

    public abstract void reloadInterstitialAdvert(Activity act, AdSDKReloadCallback callback);

    public abstract void showIntersititalAdvert(Activity act, AdSDKCallback callback);

    public abstract boolean interstitialAdvertIsLoaded(Activity act);
}
