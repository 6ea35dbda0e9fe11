/*
 * Checks the channel's account adapter through the game activity, controller, adapter and callback
 * recorder that it inherits from HostCase. Screens the adapter starts are answered by hand through
 * the Robolectric shadow. Results are read from the recorded callback strings or from the log
 * lines under the players tag. Together the tests fix login and silent re-login, cancelled
 * sign-in, logout, player events across background and foreground, the real-name answer, and the
 * CP sign over sorted, encoded parameters.
 */
package com.misarel.hei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.misarel.hei.adapter.entity.UserInfo;
import com.misarel.hei.android.utils.Base64Utils;
import com.misarel.hei.basic.HuaweiIdAuth;
import com.misarel.hei.pay.CipherUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.List;
import java.util.Map;

public class AccountTest extends HostCase {

    private static UserInfo user(String type) {
        UserInfo user = new UserInfo();
        user.setType(type);
        return user;
    }

    /**
     * Gives the word after "submitPlayerEvent " on the last players log line, so
     * "submitPlayerEvent GAMEEND x" gives "GAMEEND". Any other line comes back whole. An empty log
     * throws IndexOutOfBoundsException.
     */
    private String lastSubmittedEvent() {
        List<String> logs = logs("HMS-Players");
        String last = logs.get(logs.size() - 1);
        return last.startsWith("submitPlayerEvent ") ? last.split(" ")[1] : last;
    }

    @Test
    public void loginGoesThroughTheSignInScreenOnceThenSignsInSilently() throws Exception {
        account.login(game, false, "", callbacks);
        // The first non-silent login must start the sign-in screen for a result, under request
        // code 3000.
        IntentForResult screen = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(3000, screen.requestCode);
        // Answering with the screen's own Intent and RESULT_OK counts as a signed-in account.
        shadowOf(game).receiveResult(screen.intent, Activity.RESULT_OK, screen.intent);
        account.login(game, false, "", callbacks);
        // The second login starts no screen, yet it still reports onLogin.
        assertNull(shadowOf(game).getNextStartedActivityForResult());

        assertEquals(2, callbacks.events.size());
        String login = callbacks.events.get(0);
        // The same access token each time.
        assertEquals(login.split(",")[0], callbacks.events.get(1).split(",")[0]);
        // The token has 36 lowercase hex digits and dashes, extra is empty, and the player info is
        // a JSON object.
        assertTrue(login, login.matches("onLogin\\([0-9a-f-]{36}, , \\{.*\\}\\)"));
        JSONObject player = new JSONObject(login.substring(login.indexOf('{'), login.length() - 1));
        // Exactly seven keys, each one named below, so an added or missing key fails the test.
        assertEquals(7, player.length());
        for (String key : List.of("ts", "playerId", "playerLevel", "playerSSign", "displayName", "unionId", "openId")) {
            assertTrue(key, player.has(key));
        }
    }

    @Test
    public void signInScreenWithoutAnAccountEndsInFailure() {
        account.login(game, false, "", callbacks);
        IntentForResult screen = shadowOf(game).getNextStartedActivityForResult();
        // Two cancelled answers. Null data gives the "intent is null" failure, and an empty Intent
        // gives a failure with message 2001.
        shadowOf(game).receiveResult(screen.intent, Activity.RESULT_CANCELED, null);
        shadowOf(game).receiveResult(screen.intent, Activity.RESULT_CANCELED, new Intent());
        // The order matters, since events keeps each answer as it came.
        assertEquals(List.of("onFailed(0, AccountAdapterHuawei signIn intent is null)", "onFailed(0, 2001)"),
                callbacks.events);
    }

    @Test
    public void logoutSignsOutSoTheNextLoginNeedsTheScreen() {
        login();
        account.logout(game, callbacks);
        // Because this is index 1, login() left exactly one event. Logout then reports code 1, the
        // value of ResultCode.Success, with status 0 and an empty message.
        assertEquals("onResult(1, 0, )", callbacks.events.get(1));
        account.login(game, false, "", callbacks);
        // Once signed out, login needs the screen again.
        assertEquals(3000, shadowOf(game).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void playerEventsAreSubmittedOnlyForTheLoggedInPlayer() {
        account.submitUser(game, user("enterServer"));
        controller.pause().stop();
        toBackground();
        controller.restart().resume();
        // Before any login, submitting, going to the background and coming back must log no player
        // event at all.
        assertEquals(List.of(), logs("HMS-Players"));

        login();
        account.submitUser(game, user("exitServer"));
        // exitServer is logged as GAMEEND and enterServer as GAMEBEGIN.
        assertEquals("GAMEEND", lastSubmittedEvent());
        account.submitUser(game, user("enterServer"));
        assertEquals("GAMEBEGIN", lastSubmittedEvent());
        controller.pause().stop();
        toBackground();
        // Going to the background sends GAMEEND, and coming back sends GAMEBEGIN, without any
        // submitUser call.
        assertEquals("GAMEEND", lastSubmittedEvent());
        controller.restart().resume();
        assertEquals("GAMEBEGIN", lastSubmittedEvent());

        controller.recreate();
        int submitted = logs("HMS-Players").size();
        controller.pause().stop();
        toBackground();
        // After recreate, going to the background must add exactly one players line, so the
        // recreated activity doesn't double the report.
        assertEquals(submitted + 1, logs("HMS-Players").size());
    }

    @Test
    public void realNameCheckAnswersForTheLastPlayerEvent() {
        UserInfo user = user("enterServer");
        account.getVerifiedInfo(game, user, callbacks);
        login();
        account.getVerifiedInfo(game, user, callbacks);
        account.submitUser(game, user);
        account.getVerifiedInfo(game, user, callbacks);
        // Before login the answer is not real-name: false, 0, 0.
        assertEquals("onResult(false, 0, 0)", callbacks.events.get(0));
        // Index 1 is the event from login(). Once logged in but before any player event, the
        // answer is still false, 0, 0.
        assertEquals("onResult(false, 0, 0)", callbacks.events.get(2));
        // After enterServer is submitted, the answer becomes real-name, with adult flag 1 and age
        // 19.
        assertEquals("onResult(true, 1, 19)", callbacks.events.get(3));
    }

    @Test
    public void cpSignVerifiesOverTheSortedEncodedParameters() throws Exception {
        KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        // Map.of gives no order, so the sign must sort the keys itself and put "a" before "b".
        Map<String, String> parameters = Map.of("b", "a b*", "a", "1+");
        String sign = HuaweiIdAuth.get().generateCPSign(parameters, Base64Utils.encode(keys.getPrivate().getEncoded()));
        // The signed text is key=value pairs joined by &, in key order, with percent-encoded
        // values. "1+" becomes 1%2B and "a b*" becomes a%20b%2A, so a space is %20 and * is %2A,
        // unlike URLEncoder's form encoding.
        assertTrue(CipherUtil.doCheck("a=1%2B&b=a%20b%2A", sign, Base64Utils.encode(keys.getPublic().getEncoded())));
        // With that key string in place of an encoded private key, generateCPSign returns an empty
        // string instead of throwing.
        assertEquals("", HuaweiIdAuth.get().generateCPSign(parameters, "bm90IGEga2V5"));
    }
}
