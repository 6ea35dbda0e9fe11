/* Stand-in for Huawei's SDK (not served by any registry here): sign-in. Who is signed in is kept on this device. */
package com.huawei.hms.support.account;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.api.HuaweiMobileServicesUtil;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountAuthManager {

    private static final String TAG = "HMS-Account";
    /**
     * Stand-in only: the extra of the sign-in screen, and the device's key, that hold the account.
     */
    public static final String ACCOUNT = "account";
    /**
     * Stand-in only: the status code when nobody is signed in.
     */
    public static final int NOT_SIGNED_IN = 2001;

    public static AccountAuthService getService(Activity activity, AccountAuthParams params) {
        return new AccountAuthService();
    }

    /**
     * Signs in the account that the sign-in screen answered with.
     */
    public static Task<AuthAccount> parseAuthResultFromIntent(Intent data) {
        String account = data.getStringExtra(ACCOUNT);
        if (account == null) {
            Log.d(TAG, "the sign-in screen answered no account");
            return new Task<>(null, new ApiException(NOT_SIGNED_IN, "no account signed in"));
        }
        HuaweiMobileServicesUtil.device().edit().putString(ACCOUNT, account).apply();
        Log.d(TAG, "signed in " + account);
        return new Task<>(new AuthAccount(account()), null);
    }

    /**
     * Stand-in only: the account signed in on this device, or null.
     */
    public static JSONObject account() {
        String account = HuaweiMobileServicesUtil.device().getString(ACCOUNT, null);
        try {
            return account == null ? null : new JSONObject(account);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
