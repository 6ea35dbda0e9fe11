/*
 * The contract each channel's account adapter fills. The host passes the current Activity. Results
 * come back through the callback given to each call, except submitUser, which takes none.
 */
package com.misarel.hei.adapter.function;

import android.app.Activity;

import com.misarel.hei.adapter.callback.ChannelSDKCallback;
import com.misarel.hei.adapter.callback.ChannelSDKLoginCallback;
import com.misarel.hei.adapter.callback.ChannelSDKVerifiedCallback;
import com.misarel.hei.adapter.entity.UserInfo;

/**
 * A channel's account jobs: login, logout, player reports and the real-name check.
 */
public abstract class AccountAdapterBase {

    /**
     * Returns a boolean besides the callback. HostExample passes false and an empty string for
     * isSilent and arg.
     */
    public abstract boolean login(Activity activity, boolean isSilent, String arg, ChannelSDKLoginCallback callback);

    public abstract boolean logout(Activity activity, ChannelSDKCallback callback);

    public abstract void submitUser(Activity activity, UserInfo info);

    public abstract boolean getVerifiedInfo(Activity activity, UserInfo info, ChannelSDKVerifiedCallback callback);

    public abstract String getChannelAppId();
}
