/* Stand-in for Huawei's SDK (not served by any registry here): a player, signed by HMS Core. */
package com.huawei.hms.jos.games.player;

import com.huawei.hms.api.HuaweiMobileServicesUtil;

import org.json.JSONObject;

public class Player {

    private final JSONObject account;
    private final String signTs;
    private final String playerSign;

    public Player(JSONObject account) {
        this.account = account;
        signTs = String.valueOf(System.currentTimeMillis());
        playerSign = HuaweiMobileServicesUtil.sign(getPlayerId() + getLevel() + signTs);
    }

    public String getSignTs() {
        return signTs;
    }

    public String getPlayerId() {
        return account.optString("playerId");
    }

    public int getLevel() {
        return account.optInt("level");
    }

    public String getPlayerSign() {
        return playerSign;
    }

    public String getDisplayName() {
        return account.optString("displayName");
    }

    public String getUnionId() {
        return account.optString("unionId");
    }

    public String getOpenId() {
        return account.optString("openId");
    }
}
