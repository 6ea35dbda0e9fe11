/*
 * Base for the host tests. Robolectric starts NewProcess as the application, which clears the
 * host's static state before the app's own start. startGame then builds and resumes a GameActivity
 * and takes the channel's account and pay adapters and the app's push and ad adapters for tests to
 * call. closeGame winds the activity down and runs the main looper 700 ms ahead, so every test
 * begins from a freshly started app. Subclasses collect answers in callbacks and read log lines
 * through logs.
 */
package com.misarel.hei;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.misarel.hei.account.AccountAdapterHuawei;
import com.misarel.hei.adapter.ChannelAdapterFactory;
import com.misarel.hei.advert.AdAdapterHuawei;
import com.misarel.hei.example.HostExample;
import com.misarel.hei.example.HostExample.Callbacks;
import com.misarel.hei.example.HostExample.GameActivity;
import com.misarel.hei.pay.PayAdapterHuawei;
import com.misarel.hei.push.PushAdapterHuawei;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Each test starts the example's host with the game in front, as a new process would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostCase.NewProcess.class)
public abstract class HostCase {

    /**
     * Robolectric keeps static fields from one test to the next; a new process starts them empty.
     */
    public static class NewProcess extends HostExample.App {

        /**
         * attachBaseContext runs before Application.onCreate, so the app's start code already sees
         * the cleared values.
         */
        @Override
        protected void attachBaseContext(Context base) {
            reset(ChannelAdapterFactory.class, "instance", null);
            reset(PayAdapterHuawei.class, "isEnvReady", false);
            reset(PayAdapterHuawei.class, "orderId", "");
            reset(AccountAdapterHuawei.class, "mPlayer", null);
            reset(AccountAdapterHuawei.class, "resultCode", 0);
            reset(AccountAdapterHuawei.class, "transactionId", null);
            super.attachBaseContext(base);
        }

        /**
         * Reaches private statics through reflection. A missing field fails the app start with
         * IllegalStateException, while an instance field (NullPointerException) or a value of the
         * wrong type (IllegalArgumentException) escapes uncaught.
         */
        private static void reset(Class<?> owner, String name, Object value) {
            try {
                Field field = owner.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, value);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * JUnit builds a new test object for each test, so every test starts with an empty recorder.
     */
    protected final Callbacks callbacks = new Callbacks();
    protected HostExample.App app;
    protected ActivityController<GameActivity> controller;
    protected GameActivity game;
    protected AccountAdapterHuawei account;
    protected PayAdapterHuawei pay;
    protected PushAdapterHuawei push;
    protected AdAdapterHuawei advert;

    @Before
    public void startGame() {
        app = (HostExample.App) RuntimeEnvironment.getApplication();
        // setup() runs create, start, postCreate, resume and visible, leaving the game in front.
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        game = controller.get();
        // These casts throw ClassCastException if the host hands out adapters of other types.
        account = (AccountAdapterHuawei) app.channel.getAccountAdapter();
        pay = (PayAdapterHuawei) app.channel.getPayAdapter();
        push = (PushAdapterHuawei) app.push;
        advert = (AdAdapterHuawei) app.advert;
    }

    /**
     * The process lifecycle outlives a test: the game goes to the background before the next.
     */
    @After
    public void closeGame() {
        controller.pause().stop().destroy();
        toBackground();
    }

    protected static void toBackground() {
        // idleFor moves the main looper's clock 700 ms ahead and runs every task due by then,
        // including those posted when the game stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
    }

    protected void login() {
        // Pay tests call this first; without it the pay adapter's env check fails, as PayTest's
        // first test expects.
        account.login(game, false, "", callbacks);
        HostExample.answer(game);
    }

    protected static List<String> logs(String tag) {
        // Messages come in logged order, for the exact tag only. PayTest's tag keeps its trailing
        // space, and a tag never logged gives an empty list.
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }
}
