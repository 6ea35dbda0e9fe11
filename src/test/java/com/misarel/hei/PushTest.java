/*
 * Checks the host's push adapter with the HmsInstanceId and config stubs. register answers on a
 * worker thread with a token, or with code 0 and the exception message when the assets hold no app
 * id. setTags subscribes only the first tag, and handleNotification stores the callback in a
 * static field.
 */
package com.misarel.hei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;

import com.misarel.hei.push.PushAdapterHuawei;

import org.junit.Test;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class PushTest extends HostCase {

    /**
     * Answers arrive on another thread, so the test waits up to five seconds here; a timeout gives
     * null.
     */
    private final BlockingQueue<String> answers = new LinkedBlockingQueue<>();
    private final Thread caller = Thread.currentThread();

    @Test
    public void registerHandsTheTokenToTheCallbackFromAWorkerThread() throws Exception {
        push.register(game, (code, token) -> answers.add(code + " " + (Thread.currentThread() != caller) + " " + token));
        String answer = answers.poll(5, TimeUnit.SECONDS);
        // Code 1, a thread other than the test's, and 64 hex digits, since the stub's token is
        // SHA-256: 32 bytes at two digits each.
        assertTrue(answer, answer.matches("1 true [0-9a-f]{64}"));
    }

    @Test
    public void registerWithoutAnAppIdLogsTheErrorAndAnswersAFailure() throws Exception {
        // Assets without agconnect-services.json.
        ContextWrapper noConfig = new ContextWrapper(game) {
            @Override
            public AssetManager getAssets() {
                return Resources.getSystem().getAssets();
            }
        };
        // The config stub then gives a null app id, and getToken throws ApiException 1001, whose
        // message "1001: no app id" reaches the callback with code 0.
        push.register(noConfig, (code, message) -> answers.add(code + " " + message));
        assertEquals("0 1001: no app id", answers.poll(5, TimeUnit.SECONDS));
        assertEquals(List.of("华为推送注册服务异常"), logs("PushAdapterHuawei"));
    }

    @Test
    public void setTagsSubscribesTheFirstTagOnlyAndNotificationsKeepTheCallback() {
        // LinkedHashSet keeps news first; the empty tag logs an invalid topic with nothing after
        // the space.
        push.setTags(game, new LinkedHashSet<>(List.of("news", "events")));
        push.setTags(game, Set.of(""));
        assertEquals(List.of("subscribe news", "subscribe: invalid topic "), logs("HMS-Push"));

        push.handleNotification("{}", "1", callbacks);
        assertSame(callbacks, PushAdapterHuawei.pushCallback);
    }
}
