/* Stand-in for Huawei's SDK (not served by any registry here): a signed-in account. */
package com.huawei.hms.support.account.result;

import org.json.JSONObject;

public class AuthAccount {

    private final JSONObject account;

    public AuthAccount(JSONObject account) {
        this.account = account;
    }

    public String getAccessToken() {
        return account.optString("accessToken");
    }
}
