/*
 * Stand-in for Huawei's SDK (not served by any registry here): the app store's update check. The
 * store offers a newer version only when a test's own call has put one there; the dialog is logged.
 */
package com.huawei.hms.jos;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.huawei.hms.api.HuaweiMobileServicesUtil;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public class AppUpdateClient {

    private static final String TAG = "HMS-Update";
    private static final String OFFERED_VERSION = "offered_version";

    /**
     * Stand-in only, for a test's own call: the store offers this version code of the app.
     */
    public static void offerVersion(int versionCode) {
        HuaweiMobileServicesUtil.device().edit().putInt(OFFERED_VERSION, versionCode).apply();
    }

    /**
     * Always answers through onUpdateInfo, never through the store-error callbacks that the HMS
     * SDK uses when the store check fails.
     */
    public void checkAppUpdate(Context context, CheckUpdateCallBack callBack) {
        int offered = HuaweiMobileServicesUtil.device().getInt(OFFERED_VERSION, 0);
        int installed;
        try {
            installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        Log.d(TAG, "checkAppUpdate: installed " + installed + ", in the store " + offered);
        Intent intent = new Intent();
        if (offered > installed) {
            intent.putExtra("updatesdk_update_info", new ApkUpgradeInfo(offered));
        }
        callBack.onUpdateInfo(intent);
    }

    public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean isForce) {
        Log.d(TAG, "showUpdateDialog for version " + info.getVersionCode() + (isForce ? ", forced" : ""));
    }
}
