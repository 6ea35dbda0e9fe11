/*
 * Connects HMS base services to the host's application and activity lifecycle. At application
 * start it picks the Huawei pay and account adapters from the channel factory and loads the app id
 * and public key from the asset config into SdkConfigHuawei. At activity creation it stores the
 * activity, registers a process-wide observer that submits GAMEBEGIN and GAMEEND player events,
 * initializes the JosApps client with the current HuaweiIdAuth identity, and checks for an app
 * update. While the activity is resumed it shows the floating buoy window, and it forwards
 * activity results to the account and pay adapters.
 */
package com.misarel.hei.basic;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.misarel.hei.account.AccountAdapterHuawei;
import com.misarel.hei.adapter.ChannelAdapterBase;
import com.misarel.hei.adapter.ChannelAdapterFactory;
import com.misarel.hei.adapter.function.BasicAdapterBase;
import com.misarel.hei.android.utils.HeLog;
import com.misarel.hei.android.utils.PropertiesUtils;
import com.misarel.hei.pay.PayAdapterHuawei;
import com.huawei.hms.api.HuaweiMobileServicesUtil;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

import java.io.Serializable;

/**
 * 华为基础服务适配器
 */
public class BasicAdapterHuawei extends BasicAdapterBase {

    private static final String TAG = "[BasicAdapterHuawei] ";
    /**
     * Static because the static nested observer has no instance to read from; it holds the
     * activity from the latest onCreate, and the observer sends player events with it.
     */
    private static Activity activity;
    /**
     * A single shared instance, so registering it again on a later onCreate refers to the same
     * observer.
     */
    private static final ApplicationObserver applicationObserver = new ApplicationObserver();

    private PayAdapterHuawei payAdapter;
    private AccountAdapterHuawei accountAdapter;

    @Override
    public void onCreate(Activity act) {
        activity = act;
        // The one observer reports every foreground and background change of the process; adding
        // it again on a later onCreate does nothing.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(applicationObserver);
        // Reads the process-wide identity from HuaweiIdAuth, which stays null until
        // updateAuthHuaweiId has been called.
        AuthHuaweiId authHuaweiId = HuaweiIdAuth.get().getAuthHuaweiId();
        JosAppsClient appsClient = JosApps.getJosAppsClient(act, authHuaweiId);
        appsClient.init();
        checkUpdate(act);
    }

    @Override
    public void onCreateApplication(Application app) {

        // The factory is looked up under the key "huawei".
        ChannelAdapterBase channelAdapterBase = ChannelAdapterFactory.getInstance().getChannelAdapter("Huawei".toLowerCase());

        // Each adapter field is set only when the factory returns the Huawei type;
        // onActivityResult relies on both having been set here.
        if (channelAdapterBase.getPayAdapter() instanceof PayAdapterHuawei) {
            payAdapter = (PayAdapterHuawei) channelAdapterBase.getPayAdapter();
        }

        if (channelAdapterBase.getAccountAdapter() instanceof AccountAdapterHuawei) {
            accountAdapter = (AccountAdapterHuawei) channelAdapterBase.getAccountAdapter();
        }
        HuaweiMobileServicesUtil.setApplication(app);
        // The app id and public key are written into static SdkConfigHuawei fields, so code that
        // reads them depends on this method having run first.
        SdkConfigHuawei.APP_ID = PropertiesUtils.getInstance().getBasicConfigValueFromAssets(app, "gsp_huawei_appId");
        SdkConfigHuawei.PUBLIC_KEY = PropertiesUtils.getInstance().getBasicConfigValueFromAssets(app, "gsp_huawei_publicKey");

    }

    @Override
    public void attachBaseContextApplication(Application context, Context base) {

    }

    @Override
    public void onStart(Activity act) {

    }

    @Override
    public void onResume(Activity act) {
        // The buoy is shown on every resume and hidden again on pause, so it is visible only while
        // the activity is in the foreground.
        Games.getBuoyClient(act).showFloatWindow();
    }

    @Override
    public void onPause(Activity act) {
        Games.getBuoyClient(act).hideFloatWindow();
    }

    @Override
    public void onStop(Activity act) {

    }

    @Override
    public void onDestroy(Activity act) {

    }

    @Override
    public void onActivityResult(Activity act, int requestCode, int resultCode, Intent data) {
        // Every result goes to both adapters, the account adapter first, and each one decides
        // whether the request code is its own.
        accountAdapter.onActivityResult(act, requestCode, resultCode, data);
        payAdapter.onActivityResult(act, requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Activity act, Intent intent) {

    }

    @Override
    public void onRestart(Activity act) {

    }

    @Override
    public void onRequestPermissionsResult(Activity act, int requestCode, String[] permissions, int[] grantResults) {

    }

    /**
     * Asks the HMS update service for a newer version and handles the answer in the callback; only
     * the update-info path can show a dialog, and the other paths only log.
     */
    public void checkUpdate(Activity act) {
        AppUpdateClient client = JosApps.getAppUpdateClient(act);
        client.checkAppUpdate(act, new CheckUpdateCallBack() {
            @Override
            public void onUpdateInfo(Intent intent) {
                HeLog.d(TAG + "onUpdateInfo");
                if (intent != null) {
                    // Missing extras default to 0 for the ints and null for the message, and they
                    // are only logged.
                    int status = intent.getIntExtra("status", 0);
                    int rtnCode = intent.getIntExtra("failcause", 0);
                    String rtnMessage = intent.getStringExtra("failreason");
                    Serializable info = intent.getSerializableExtra("updatesdk_update_info");
                    // A dialog is shown only when the payload is an ApkUpgradeInfo; any other
                    // payload or a missing one means no update is offered.
                    if (info instanceof ApkUpgradeInfo) {
                        //显示非强制升级弹框
                        HeLog.d(TAG + "There is a new update");
                        ApkUpgradeInfo upgradeInfo = (ApkUpgradeInfo) info;
                        client.showUpdateDialog(act, upgradeInfo, false);
                    }

                    HeLog.d("onUpdateInfo status: " + status + ", rtnCode: "
                            + rtnCode + ", rtnMessage: " + rtnMessage);
                }
            }

            @Override
            public void onMarketInstallInfo(Intent intent) {
                HeLog.d(TAG + "onMarketInstallInfo " + " info not instanceof ApkUpgradeInfo");
            }

            @Override
            public void onMarketStoreError(int rtnCode) {
                // The store error code is received but not logged, so only a fixed message is
                // written.
                HeLog.e(TAG + "onMarketStoreError " + " check update failed ");

            }

            @Override
            public void onUpdateStoreError(int rtnCode) {
                HeLog.e(TAG + "onUpdateStoreError " + " check update failed ");
            }
        });
    }

    /**
     * Registered on ProcessLifecycleOwner, so ON_START and ON_STOP fire when the whole app enters
     * or leaves the foreground, not when single activities change.
     */
    static class ApplicationObserver implements LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        void onForeground() {
            AccountAdapterHuawei.submitPlayerEvent(activity, "GAMEBEGIN");
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        void onBackground() {
            AccountAdapterHuawei.submitPlayerEvent(activity, "GAMEEND");
        }
    }
}
