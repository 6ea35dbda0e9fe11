/*
 * Runs one channel end to end under Robolectric, acting as the SDK core and a game together. App
 * builds the channel and its basic and push adapters while the context is attached, and keeps them
 * as shared state. GameActivity reaches those adapters through getApplication() and hands every
 * lifecycle step and result to the basic adapter. run() calls each account, pay, advert and push
 * job once, in a fixed order. Callbacks records every answer so that later steps can wait on them,
 * and answer() sends a result back to each screen the channel starts.
 */
package com.misarel.hei.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.misarel.hei.adapter.ChannelAdapterBase;
import com.misarel.hei.adapter.ChannelAdapterFactory;
import com.misarel.hei.adapter.callback.AdSDKCallback;
import com.misarel.hei.adapter.callback.AdSDKReloadCallback;
import com.misarel.hei.adapter.callback.ChannelSDKCallback;
import com.misarel.hei.adapter.callback.ChannelSDKLoginCallback;
import com.misarel.hei.adapter.callback.ChannelSDKPushCallback;
import com.misarel.hei.adapter.callback.ChannelSDKRequestProductCallback;
import com.misarel.hei.adapter.callback.ChannelSDKVerifiedCallback;
import com.misarel.hei.adapter.callback.HeSDKResultCallback;
import com.misarel.hei.adapter.entity.PaymentInfo;
import com.misarel.hei.adapter.entity.UserInfo;
import com.misarel.hei.adapter.function.AccountAdapterBase;
import com.misarel.hei.adapter.function.AdvertAdapterBase;
import com.misarel.hei.adapter.function.BasicAdapterBase;
import com.misarel.hei.adapter.function.PayAdapterBase;
import com.misarel.hei.adapter.function.PushAdapterBase;
import com.misarel.hei.advert.AdAdapterHuawei;
import com.misarel.hei.android.utils.Base64Utils;
import com.misarel.hei.basic.HuaweiIdAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.security.KeyPairGenerator;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/**
 * The start: plays the host, as the SDK core and a game would. Its Application and Activity take
 * the Huawei channel from the factory and forward their lifecycle and results to its adapters;
 * run() then calls each job once and prints every callback. Huawei's side is the stand-in in
 * stubs/: a screen that the channel starts is answered by a user who goes through it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostExample.App.class)
public class HostExample {

    public static class App extends Application {

        /**
         * The factory returns null when no class matches "huawei", so every adapter line below
         * needs that class on the classpath.
         */
        public ChannelAdapterBase channel;
        /**
         * Created once here and reused by GameActivity and run(). The pay and account adapters
         * come from the channel's own cached getters instead.
         */
        public BasicAdapterBase basic;
        public PushAdapterBase push;
        public AdvertAdapterBase advert;

        @Override
        protected void attachBaseContext(Context base) {
            // super must run first so the base context is attached before any adapter touches this
            // Application.
            super.attachBaseContext(base);
            channel = ChannelAdapterFactory.getInstance().getChannelAdapter("huawei");
            // newInstance needs a no-argument constructor that can be called. Otherwise it throws
            // IllegalStateException, which stops the application from starting.
            basic = (BasicAdapterBase) ChannelAdapterBase.newInstance(channel.getBasicAdapterClass());
            push = (PushAdapterBase) ChannelAdapterBase.newInstance(channel.getPushAdapterClass());
            // The advert module is loaded apart from the channel.
            advert = new AdAdapterHuawei();
            // The basic adapter gets both the Application and its base context during attach,
            // which comes before onCreate.
            basic.attachBaseContextApplication(this, base);
        }

        @Override
        public void onCreate() {
            super.onCreate();
            // What an app's merged manifest starts through its content provider.
            Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
            // Same order as in attach: first the channel's basic adapter, then the advert module,
            // which had no attach call.
            basic.onCreateApplication(this);
            advert.onCreateApplication(this);
        }
    }

    /**
     * Every override calls super first and then passes the same arguments to the basic adapter, so
     * the adapter sees the callbacks in platform order.
     */
    public static class GameActivity extends Activity {

        private BasicAdapterBase basic() {
            // Reads the adapter from App on each call instead of caching it. The cast needs this
            // activity to run under App.
            return ((App) getApplication()).basic;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // onCreate is the only activity step that also reaches the advert module.
            basic().onCreate(this);
            ((App) getApplication()).advert.onCreate(this);
        }

        @Override
        protected void onStart() {
            super.onStart();
            basic().onStart(this);
        }

        @Override
        protected void onRestart() {
            super.onRestart();
            basic().onRestart(this);
        }

        @Override
        protected void onResume() {
            super.onResume();
            basic().onResume(this);
        }

        @Override
        protected void onPause() {
            super.onPause();
            basic().onPause(this);
        }

        @Override
        protected void onStop() {
            super.onStop();
            basic().onStop(this);
        }

        @Override
        protected void onDestroy() {
            super.onDestroy();
            basic().onDestroy(this);
        }

        @Override
        protected void onNewIntent(Intent intent) {
            super.onNewIntent(intent);
            basic().onNewIntent(this, intent);
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Results of screens started for a result, including those that answer() injects,
            // arrive here with their request code.
            basic().onActivityResult(this, requestCode, resultCode, data);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            basic().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        }
    }

    /**
     * The game's side of every job: prints each callback and keeps it, in the order they came.
     */
    public static class Callbacks implements ChannelSDKCallback, ChannelSDKLoginCallback,
            ChannelSDKVerifiedCallback, ChannelSDKRequestProductCallback, HeSDKResultCallback,
            AdSDKCallback, AdSDKReloadCallback, ChannelSDKPushCallback {

        /**
         * A synchronized list, so callbacks that arrive on other threads can add to it while run()
         * polls its size.
         */
        public final List<String> events = Collections.synchronizedList(new ArrayList<>());
        /**
         * The last list handed to the missed-order callback, or null before one came.
         */
        public List<PaymentInfo> products;

        private void print(String event) {
            System.out.println("callback " + event);
            events.add(event);
        }

        @Override
        public void onResult(int code, int status, String msg) {
            print("onResult(" + code + ", " + status + ", " + msg + ")");
        }

        @Override
        public void onLogin(String token, String extra, String playerInfo) {
            print("onLogin(" + token + ", " + extra + ", " + playerInfo + ")");
        }

        @Override
        public void onFailed(int code, String msg) {
            print("onFailed(" + code + ", " + msg + ")");
        }

        @Override
        public void onResult(boolean isRealName, int isAdult, int age) {
            print("onResult(" + isRealName + ", " + isAdult + ", " + age + ")");
        }

        @Override
        public void onResult(int code, List<PaymentInfo> products) {
            // products must not be null, because the loop below reads it.
            this.products = products;
            StringBuilder list = new StringBuilder();
            for (PaymentInfo product : products) {
                // Each purchase prints as " [goodsId order orderId token purchaseToken]", for
                // example " [gem_60 order order-1 token null]" when no token is set.
                list.append(" [").append(product.getGoodsId()).append(" order ").append(product.getOrderId())
                        .append(" token ").append(product.getPurchaseToken()).append("]");
            }
            // There is no space after the comma, because each entry starts with one. An empty list
            // prints as "onResult(1,)".
            print("onResult(" + code + "," + list + ")");
        }

        @Override
        public void onResult(int code, String result) {
            print("onResult(" + code + ", " + result + ")");
        }

        @Override
        public void onEvent(int event) {
            print("onEvent(" + event + ")");
        }

        @Override
        public void onAdError(int code, String msg) {
            print("onAdError(" + code + ", " + msg + ")");
        }

        @Override
        public void onReloadSuccess() {
            print("onReloadSuccess()");
        }

        @Override
        public void onReloadFailed(int code, int errorCode, String msg) {
            print("onReloadFailed(" + code + ", " + errorCode + ", " + msg + ")");
        }

        /**
         * Waits up to five seconds for a callback from another thread.
         */
        public void await(int count) throws InterruptedException {
            // Returns at once when count has already been reached. On timeout it returns without
            // error, so a missing callback shows only in the printed events.
            for (int i = 0; i < 50 && events.size() < count; i++) {
                Thread.sleep(100);
            }
        }
    }

    /**
     * The user on the last screen that the channel started, going through it: the screen
     * answers with its own Intent.
     */
    public static void answer(Activity activity) {
        // Takes the next start-for-result that was recorded, so a second call sees the next one.
        // When no screen was started the result is null, and reading screen.intent throws
        // NullPointerException.
        ShadowActivity.IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
        // Sends the started Intent back as the result data with RESULT_OK. The shadow routes this
        // into GameActivity.onActivityResult under the screen's request code.
        shadowOf(activity).receiveResult(screen.intent, Activity.RESULT_OK, screen.intent);
    }

    private static void job(String name) {
        System.out.println("== " + name);
    }

    @Test
    public void run() throws Exception {
        // What the adapters and the stand-ins log.
        ShadowLog.stream = System.out;
        // Robolectric has already created App from @Config, so its adapters are ready.
        App app = (App) RuntimeEnvironment.getApplication();
        job("start: game services, update check, float window");
        // setup() runs create, start, postCreate, resume and visible, so the basic adapter sees
        // onCreate through onResume before any job starts.
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        GameActivity game = controller.get();
        Callbacks callbacks = new Callbacks();
        // Both come from the channel's cached getters, so later calls give the same instances.
        AccountAdapterBase account = app.channel.getAccountAdapter();
        PayAdapterBase pay = app.channel.getPayAdapter();
        System.out.println("channel " + app.channel.getChannelName() + " " + app.channel.getSDKVersion()
                + ", app id " + account.getChannelAppId());

        job("login");
        // A non-silent login with an empty arg. The channel starts a screen for a result, and the
        // next line answers it.
        account.login(game, false, "", callbacks);
        answer(game);
        job("submitUser enterServer");
        UserInfo user = new UserInfo();
        user.setType("enterServer");
        // Reports the player entering a server. This call takes no callback.
        account.submitUser(game, user);
        job("getVerifiedInfo");
        // Uses the same UserInfo, so the real-name answer follows the enterServer event just
        // submitted.
        account.getVerifiedInfo(game, user, callbacks);
        job("generateCPSign");
        Map<String, String> params = new HashMap<>();
        params.put("productId", "gem_60");
        params.put("amount", "6.00");
        // A new 2048-bit RSA pair on each run. Only the private key goes on, in its PKCS#8
        // encoding and as Base64 on a single line.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        String cpKey = Base64Utils.encode(generator.generateKeyPair().getPrivate().getEncoded());
        System.out.println("sign " + HuaweiIdAuth.get().generateCPSign(params, cpKey));

        job("pay (the store answers unpaid)");
        PaymentInfo order = new PaymentInfo();
        order.setOrderId("order-1");
        order.setGoodsId("gem_60");
        order.setName("60 gems");
        // In yuan as a string, as PaymentInfo requires: "6" means 6 yuan.
        order.setPrice("6");
        pay.pay(game, order, user, callbacks);
        answer(game);
        job("queryPurchases");
        // An empty list goes in. The purchases found come back through onResult(code, products).
        pay.queryPurchases(game, new ArrayList<>(), callbacks);
        job("getVerifyOrderExtra");
        System.out.println(pay.getVerifyOrderExtra());

        job("reward video");
        app.advert.initVideoAd(game);
        app.advert.reloadVideoAdvert(game, callbacks);
        app.advert.showVideoAdvert(game, callbacks);
        job("interstitial");
        app.advert.initInterstitialAd(game);
        app.advert.reloadInterstitialAdvert(game, callbacks);
        app.advert.showIntersititalAdvert(game, callbacks);

        job("push");
        // Counts the events so far, so that await waits for exactly one more: the register answer,
        // which may come on another thread.
        int count = callbacks.events.size();
        app.push.register(game, callbacks);
        callbacks.await(count + 1);
        // LinkedHashSet keeps the tags in the order given: news, then events.
        app.push.setTags(game, new LinkedHashSet<>(List.of("news", "events")));
        // An empty JSON payload with event id "1".
        app.push.handleNotification("{}", "1", callbacks);

        job("background: float window hidden, GAMEEND");
        // Pausing and stopping send onPause and onStop to the basic adapter. The job label ties
        // this step to the float window being hidden and a GAMEEND report.
        controller.pause().stop();
        // Moves the main looper 700 ms forward, so work posted there with a delay of up to 700 ms
        // runs before logout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        job("logout");
        account.logout(game, callbacks);
        // Destroy comes last, after logout, so onDestroy reaches the basic adapter once the
        // account is signed out.
        controller.destroy();
    }
}
