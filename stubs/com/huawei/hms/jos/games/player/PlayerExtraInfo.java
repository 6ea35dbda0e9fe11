/* Stand-in for Huawei's SDK (not served by any registry here): what the game service knows of a player. */
package com.huawei.hms.jos.games.player;

import org.json.JSONObject;

public class PlayerExtraInfo {

    private final JSONObject account;
    private final long playerDuration;

    public PlayerExtraInfo(JSONObject account, long playerDuration) {
        this.account = account;
        this.playerDuration = playerDuration;
    }

    public boolean getIsRealName() {
        return account.optBoolean("realName");
    }

    public boolean getIsAdult() {
        return account.optBoolean("adult");
    }

    public String getPlayerId() {
        return account.optString("playerId");
    }

    public long getPlayerDuration() {
        return playerDuration;
    }
}
