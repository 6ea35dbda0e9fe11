/* Stand-in for Huawei's SDK (not served by any registry here): the game service's players, on this device. */
package com.huawei.hms.jos.games;

import android.util.Log;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.api.HuaweiMobileServicesUtil;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.jos.games.player.PlayerExtraInfo;
import com.huawei.hms.support.account.AccountAuthManager;

import org.json.JSONObject;

import java.util.UUID;

public class PlayersClient {

    private static final String TAG = "HMS-Players";
    private static final String TRANSACTION = "transaction_";
    private static final int UNKNOWN_TRANSACTION = 7404;

    /**
     * The player of the account signed in on this device.
     */
    public Task<Player> getCurrentPlayer() {
        JSONObject account = AccountAuthManager.account();
        if (account == null) {
            Log.d(TAG, "getCurrentPlayer: nobody is signed in");
            return new Task<>(null, new ApiException(AccountAuthManager.NOT_SIGNED_IN, "nobody is signed in"));
        }
        Log.d(TAG, "getCurrentPlayer " + account.optString("playerId"));
        return new Task<>(new Player(account), null);
    }

    /**
     * Records the event under a new transaction id, which getPlayerExtraInfo answers for.
     */
    public Task<String> submitPlayerEvent(String playerId, String requestId, String eventType) {
        String transactionId = UUID.randomUUID().toString();
        HuaweiMobileServicesUtil.device().edit().putLong(TRANSACTION + transactionId, System.currentTimeMillis()).apply();
        Log.d(TAG, "submitPlayerEvent " + eventType + " of " + playerId + ": transaction " + transactionId);
        return new Task<>("{\"transactionId\":\"" + transactionId + "\"}", null);
    }

    public Task<PlayerExtraInfo> getPlayerExtraInfo(String transactionId) {
        long submitted = HuaweiMobileServicesUtil.device().getLong(TRANSACTION + transactionId, 0);
        JSONObject account = AccountAuthManager.account();
        Log.d(TAG, "getPlayerExtraInfo " + transactionId + (submitted == 0 ? ": unknown" : ""));
        if (submitted == 0 || account == null) {
            return new Task<>(null, new ApiException(UNKNOWN_TRANSACTION, "unknown transaction " + transactionId));
        }
        long minutes = (System.currentTimeMillis() - submitted) / 60000;
        return new Task<>(new PlayerExtraInfo(account, minutes), null);
    }
}
