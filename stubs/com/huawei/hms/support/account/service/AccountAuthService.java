/* Stand-in for Huawei's SDK (not served by any registry here): sign-in on this device. */
package com.huawei.hms.support.account.service;

import android.content.Intent;
import android.util.Log;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.api.HuaweiMobileServicesUtil;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.result.AuthAccount;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AccountAuthService {

    private static final String TAG = "HMS-Account";

    public Task<AuthAccount> silentSignIn() {
        JSONObject account = AccountAuthManager.account();
        Log.d(TAG, "silentSignIn: " + (account == null ? "nobody is signed in" : "signed in"));
        if (account == null) {
            return new Task<>(null, new ApiException(AccountAuthManager.NOT_SIGNED_IN, "nobody is signed in"));
        }
        return new Task<>(new AuthAccount(account), null);
    }

    /**
     * The sign-in screen, carrying the new account that the user signs in with.
     */
    public Intent getSignInIntent() {
        String playerId = UUID.randomUUID().toString();
        Map<String, Object> account = new HashMap<>();
        account.put("accessToken", UUID.randomUUID().toString());
        account.put("openId", UUID.randomUUID().toString());
        account.put("unionId", UUID.randomUUID().toString());
        account.put("playerId", playerId);
        account.put("displayName", "Player " + playerId.substring(0, 8));
        account.put("level", 1);
        account.put("realName", true);
        account.put("adult", true);
        return new Intent("com.huawei.hms.account.SIGN_IN")
                .putExtra(AccountAuthManager.ACCOUNT, new JSONObject(account).toString());
    }

    public Task<Void> signOut() {
        Log.d(TAG, "signOut");
        HuaweiMobileServicesUtil.device().edit().remove(AccountAuthManager.ACCOUNT).apply();
        return new Task<>(null, null);
    }
}
