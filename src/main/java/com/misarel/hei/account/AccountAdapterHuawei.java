/*
 * Signs a player in through HMS account services, silently first and through the sign-in activity
 * when the silent attempt fails with an ApiException. It then fetches the current game player and
 * hands its fields as JSON, with the access token, to the stored login callback. Static fields
 * carry state between calls: mPlayer is set once player info arrives and is required by
 * submitPlayerEvent, whose results leave a transactionId or a failure status code in resultCode.
 * getVerifiedInfo reads those two values, so its answer depends on an earlier enterServer or
 * exitServer report through submitUser. The host must forward onActivityResult for the interactive
 * sign-in to finish, and logout uses the service created by login.
 */
package com.misarel.hei.account;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.misarel.hei.adapter.callback.ChannelSDKCallback;
import com.misarel.hei.adapter.callback.ChannelSDKLoginCallback;
import com.misarel.hei.adapter.callback.ChannelSDKVerifiedCallback;
import com.misarel.hei.adapter.entity.UserInfo;
import com.misarel.hei.adapter.function.AccountAdapterBase;
import com.misarel.hei.android.utils.HeLog;
import com.misarel.hei.basic.SdkConfigHuawei;
import com.misarel.hei.pay.PayAdapterHuawei;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.PlayersClient;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.jos.games.player.PlayerExtraInfo;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.request.AccountAuthParamsHelper;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountAdapterHuawei extends AccountAdapterBase {
    private final static String TAG = "[AccountAdapterHuawei] ";

    /**
     * Static so the static submitPlayerEvent can read the last fetched player; shared by every
     * instance.
     */
    private static Player mPlayer;
    /**
     * Status code of the last failed submitPlayerEvent; stays 0 until a failure and is not reset
     * by a later success.
     */
    private static int resultCode;
    /**
     * Transaction id parsed from the last successful submitPlayerEvent response, later passed to
     * getPlayerExtraInfo.
     */
    private static String transactionId;

    private AccountAuthParams mAuthParam;
    /**
     * Set by login and read later by onActivityResult and currentPlayerInfo, which report the
     * sign-in outcome through it.
     */
    public ChannelSDKLoginCallback callback;
    /**
     * Request code tying startActivityForResult to onActivityResult; results with any other code
     * are ignored there.
     */
    private static final int SIGN_IN_INTENT = 3000;
    private AccountAuthService service;

    /**
     * Builds auth params asking for both an ID token and an access token, then tries silent
     * sign-in. The outcome arrives only through the callback, so the returned false says nothing
     * about success or failure.
     */
    @Override
    public boolean login(final Activity activity, boolean isSilent, String arg, final ChannelSDKLoginCallback callback) {
        this.callback = callback;
        mAuthParam = new AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM).setIdToken().setAccessToken().createParams();
        service = AccountAuthManager.getService(activity, mAuthParam);
        final Task<AuthAccount> task = service.silentSignIn();
        task.addOnSuccessListener(new OnSuccessListener<AuthAccount>() {
            @Override
            public void onSuccess(AuthAccount authAccount) {
                HeLog.d(TAG + "silentSignIn success");
                currentPlayerInfo(activity, authAccount);
                // Pay readiness is queried right after the player request starts, without waiting
                // for it to finish.
                PayAdapterHuawei.queryIsReady(activity);
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // An ApiException leads to the interactive sign-in activity, whose result returns
                // through onActivityResult with SIGN_IN_INTENT; any other exception fails the
                // login at once with code 0.
                if (e instanceof ApiException) {
                    HeLog.e(TAG, "silentSignIn failed, goto startActivityForResult, status: " + ((ApiException) e).getStatusCode(), e);
                    Intent intent = service.getSignInIntent();
                    activity.startActivityForResult(intent, SIGN_IN_INTENT);
                } else {
                    callback.onFailed(0, "login failed :" + e.getMessage());
                }
            }
        });
        return false;
    }

    /**
     * Signs out on the service created by login and reports 1 as the first argument on success, 0
     * on failure; the method itself always returns true because the outcome arrives later.
     */
    @Override
    public boolean logout(Activity activity, final ChannelSDKCallback callback) {
        Task<Void> signOutTask = service.signOut();
        signOutTask.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                HeLog.d(TAG + "signOut Success");
                callback.onResult(1, 0, "");
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                HeLog.e(TAG, "logout failed", e);
                callback.onResult(0, 0, "");
            }
        });
        return true;
    }

    /**
     * Completes the interactive sign-in launched from login's failure path. Null data fails the
     * login; otherwise the result intent is parsed and success follows the same steps as silent
     * sign-in, while failure passes the status code as the message.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (SIGN_IN_INTENT == requestCode) {
            if (data == null) {
                HeLog.e(TAG + "AccountAdapterHuawei signIn intent is null");
                // callback is null when login has not been called on this instance.
                if (callback != null) {
                    callback.onFailed(0, "AccountAdapterHuawei signIn intent is null");
                }
                return;
            }
            Task<AuthAccount> authAccountTask = AccountAuthManager.parseAuthResultFromIntent(data);
            if (authAccountTask.isSuccessful()) {
                AuthAccount authAccount = authAccountTask.getResult();
                HeLog.d(TAG + "signIn success");
                currentPlayerInfo(activity, authAccount);
                PayAdapterHuawei.queryIsReady(activity);
            } else {
                HeLog.d(TAG + "sign in failed:" + ((ApiException) authAccountTask.getException()).getStatusCode());
                ApiException exception = (ApiException) authAccountTask.getException();
                HeLog.e(TAG, "signIn failed, status: " + exception.getStatusCode(), exception);
                if (callback != null) {
                    callback.onFailed(0, "" + exception.getStatusCode());
                }
            }
        }
    }

    /**
     * Requests the current player; on success stores it in mPlayer and passes a JSON object with
     * the signature timestamp, ids, level, sign and display name to onLogin, along with the
     * account's access token and an empty second argument. Failures report the status code for an
     * ApiException and the message otherwise.
     */
    public void currentPlayerInfo(final Activity activity, final AuthAccount authAccount) {
        Task<Player> task = Games.getPlayersClient(activity).getCurrentPlayer();
        task.addOnSuccessListener(new OnSuccessListener<Player>() {
            @Override
            public void onSuccess(Player player) {
                mPlayer = player;
                JSONObject playerInfoJson = new JSONObject();
                try {
                    playerInfoJson.put("ts", player.getSignTs());
                    playerInfoJson.put("playerId", player.getPlayerId());
                    playerInfoJson.put("playerLevel", player.getLevel());
                    playerInfoJson.put("playerSSign", player.getPlayerSign());
                    playerInfoJson.put("displayName", player.getDisplayName());
                    playerInfoJson.put("unionId", player.getUnionId());
                    playerInfoJson.put("openId", player.getOpenId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                HeLog.d(TAG + "getPlayerInfo Success, player info: " + playerInfoJson.toString());
                AccountAdapterHuawei.this.callback.onLogin(authAccount.getAccessToken(), "", playerInfoJson.toString());
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    ApiException exception = (ApiException) e;
                    AccountAdapterHuawei.this.callback.onFailed(0, "getPlayerInfo failed, status: " + exception.getStatusCode());
                    HeLog.e(TAG, "getPlayerInfo failed, status: " + exception.getStatusCode(), e);
                } else {
                    AccountAdapterHuawei.this.callback.onFailed(0, "getPlayerInfo failed, status: " + e.getMessage());
                }
            }
        });
    }

    /**
     * Maps "enterServer" to GAMEBEGIN and "exitServer" to GAMEEND and ignores other types; getType
     * must not be null because equals is called on it.
     */
    @Override
    public void submitUser(Activity activity, UserInfo info) {
        if (info.getType().equals("enterServer")) {
            submitPlayerEvent(activity, "GAMEBEGIN");
        } else if (info.getType().equals("exitServer")) {
            submitPlayerEvent(activity, "GAMEEND");
        }
    }

    /**
     * Answers from earlier submitPlayerEvent state first: a stored code among the listed ones
     * yields a verified adult with 22 and no network call. Otherwise it queries extra player info
     * and passes the real-name flag, 1 or 0 for adult, and 19 for an adult or 14 otherwise. It
     * always returns true, with the result delivered through the callback.
     */
    @Override
    public boolean getVerifiedInfo(Activity activity, UserInfo info, final ChannelSDKVerifiedCallback callback) {
        // these status codes from submitPlayerEvent are treated as a verified adult
        if (7022 == resultCode ||
                7002 == resultCode ||
                7006 == resultCode) {
            callback.onResult(true, 1, 22);
            return true;
        }
        // Only when both are missing; with a service present the query below still runs even if
        // transactionId is empty or null.
        if (null == service && TextUtils.isEmpty(transactionId)) {
            callback.onResult(false, 0, 0);
            return true;
        }
        Task<PlayerExtraInfo> task = Games.getPlayersClient(activity).getPlayerExtraInfo(transactionId);
        task.addOnSuccessListener(new OnSuccessListener<PlayerExtraInfo>() {
            @Override
            public void onSuccess(PlayerExtraInfo playerExtraInfo) {
                if (null != playerExtraInfo) {
                    HeLog.d(TAG + "IsRealName: " + playerExtraInfo.getIsRealName() + ", IsAdult: " + playerExtraInfo.getIsAdult() + ", PlayerId: " + playerExtraInfo.getPlayerId() + ", PlayerDuration: " + playerExtraInfo.getPlayerDuration());
                    callback.onResult(playerExtraInfo.getIsRealName(),playerExtraInfo.getIsAdult() ? 1 : 0, playerExtraInfo.getIsAdult() ? 19 : 14);
                } else {
                    HeLog.e(TAG + "Player extra info is empty.");
                    callback.onResult(false, 0, 0);
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException)e;
                    int code = apiException.getStatusCode();
                    // These two codes from the extra-info query get the same adult result as the
                    // cached resultCode check; every other failure reports not verified.
                    if(code == 7002 || code == 7006){
                        callback.onResult(true, 1, 22);
                        HeLog.e(TAG, "getPlayerExtraInfo failed,当前用户为海外用户， status: " + apiException.getStatusCode(), e);
                        return;
                    }
                    HeLog.e(TAG, "getPlayerExtraInfo failed, status: " + apiException.getStatusCode(), e);
                }
                callback.onResult(false, 0, 0);
            }
        });
        return true;
    }

    @Override
    public String getChannelAppId() {
        return SdkConfigHuawei.APP_ID;
    }

    /**
     * 上报用户对局行为
     */
    public static void submitPlayerEvent(Activity activity, String eventCode) {
        // Does nothing when eventCode is empty or no player has been fetched yet, so events
        // reported before login completes are dropped.
        if (!TextUtils.isEmpty(eventCode) && null != mPlayer) {
            if (TextUtils.isEmpty(mPlayer.getPlayerId())) {
                HeLog.e(TAG + "submitPlayerEvent failed, playerid null ");
                return;
            }
            HeLog.d(TAG + "submitPlayerEvent : " + eventCode);
            PlayersClient client = Games.getPlayersClient(activity);
            // requestId: 用户自定义ID
            String requestId = UUID.randomUUID().toString();
            client.submitPlayerEvent(mPlayer.getPlayerId(), requestId, eventCode).addOnSuccessListener(new OnSuccessListener<String>() {
                @Override
                public void onSuccess(String jsonRequest) {
                    if (!TextUtils.isEmpty(jsonRequest)) {
                        try {
                            // Each successful report overwrites transactionId so getVerifiedInfo
                            // queries the latest one; a response without that key throws, is only
                            // logged, and keeps the previous value.
                            transactionId = new JSONObject(jsonRequest).getString("transactionId");
                            HeLog.d(TAG + "submitPlayerEvent traceId: " + jsonRequest);
                        } catch (Exception e) {
                            HeLog.e(TAG, "submitPlayerEvent parse jsonArray meet exception", e);
                        }
                    } else {
                        HeLog.e(TAG + "submitPlayerEvent jsonRequest null ");
                    }
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    if (e instanceof ApiException) {
                        ApiException apiException = (ApiException) e;
                        // Only ApiException failures record a code; other exceptions leave
                        // resultCode unchanged.
                        resultCode = apiException.getStatusCode();
                        HeLog.e(TAG + "submitPlayerEvent rtnCode:" + apiException.getStatusCode());
                    }
                }
            });
        }
    }
}
