/*
 * Connects the push adapter base to Huawei push messaging. `register` stores the context and
 * callback in static fields, then fetches a device token on a new thread, using the app id read
 * from the AGConnect config. The token or an error is reported through the callback. `setTags`
 * subscribes to a topic and only logs the outcome, `setAlias` does nothing, and
 * `handleNotification` just keeps its callback in a static field.
 */
package com.misarel.hei.push;

import android.content.Context;
import android.text.TextUtils;

import com.misarel.hei.adapter.callback.ChannelSDKPushCallback;
import com.misarel.hei.adapter.callback.HeSDKResultCallback;
import com.misarel.hei.adapter.constants.ResultCode;
import com.misarel.hei.adapter.function.PushAdapterBase;
import com.misarel.hei.android.utils.HeLog;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.push.HmsMessaging;

import java.util.Set;

public class PushAdapterHuawei extends PushAdapterBase {
	
	/**
	 * Static, so every instance shares it and each `register` call overwrites the one before.
	 */
	public static HeSDKResultCallback sdkResultCallback;
	
	public static ChannelSDKPushCallback pushCallback;
	
	/**
	 * Holds the context from the most recent `register` call.
	 */
	public static Context context;
	
	@Override
	public void register(final Context context, final HeSDKResultCallback callback) {
		
		sdkResultCallback = callback;
		PushAdapterHuawei.context = context;
        
		// The callback fires on this worker thread, not on the thread that called `register`.
		new Thread(new Runnable(){
			@Override
			public void run(){
				try {
					// The value found under this config key is passed to `getToken` as the app id.
					String appId = AGConnectServicesConfig.fromContext(context).getString("client/app_id");
					
					String deviceToken = HmsInstanceId.getInstance(context).getToken(appId, "HCM");
                    HeLog.d("PushAdapterHuawei + get token:" + deviceToken);
                    // An empty token ends without calling the callback, so the caller may never
                    // hear back.
                    if(!TextUtils.isEmpty(deviceToken)) {
						callback.onResult(ResultCode.Success, deviceToken);
                    }
               	}
               	catch (Exception e) {
                   	HeLog.e("PushAdapterHuawei", "华为推送注册服务异常", e);
                   	// A failure reports code 0 together with the exception message, which may be
                   	// null.
                   	callback.onResult(0, e.getMessage());
               	}
            }
        }).start();
	}
	
	@Override
	public void setTags(Context context, Set<String> tags) {
        for (String tag: tags) {
            // The subscription finishes asynchronously, and its result is only logged and never
            // passed back to the caller.
            HmsMessaging.getInstance(context).subscribe(tag).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {
                    if (task.isSuccessful()) {
                        HeLog.d("PushAdapterHuawei subscribe Complete");
                    } else {
                        HeLog.d("PushAdapterHuawei subscribe failed: ret=" + task.getException().getMessage());
                    }
                }
            });
            // Only the first tag is subscribed
            break;
        }
	}
	
	@Override
	public void setAlias(Context context, String alias) {
	}
	
	@Override
	public void handleNotification(String payload, String eventId, ChannelSDKPushCallback callback){
         // The callback is only stored; `payload` and `eventId` are ignored.
         pushCallback = callback;
     }
}
