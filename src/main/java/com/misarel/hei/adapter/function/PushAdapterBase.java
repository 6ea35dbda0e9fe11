/*
 * The contract for a channel's push adapter. register answers through HeSDKResultCallback,
 * possibly on another thread, which is why HostExample waits for it. Tags and alias return
 * nothing.
 */
package com.misarel.hei.adapter.function;

import android.content.Context;

import com.misarel.hei.adapter.callback.ChannelSDKPushCallback;
import com.misarel.hei.adapter.callback.HeSDKResultCallback;

import java.util.Set;

/**
 * A channel's push jobs: registering the device, tags, alias and notifications.
 */
public abstract class PushAdapterBase {

    public abstract void register(Context context, HeSDKResultCallback callback);

    public abstract void setTags(Context context, Set<String> tags);

    public abstract void setAlias(Context context, String alias);

    public abstract void handleNotification(String payload, String eventId, ChannelSDKPushCallback callback);
}
