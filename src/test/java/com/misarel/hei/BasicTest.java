/*
 * Checks what the host sets up as the app and game activity start. The channel factory finds the
 * adapter by name and hands out the same pay and account adapters each time, and app start reads
 * the basic config. The first activity start logs game services and an update check, and the float
 * window follows the activity's pause.
 */
package com.misarel.hei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.huawei.hms.jos.AppUpdateClient;
import com.misarel.hei.adapter.ChannelAdapterBase;
import com.misarel.hei.adapter.ChannelAdapterFactory;
import com.misarel.hei.basic.SdkConfigHuawei;
import com.misarel.hei.channel.ChannelAdapterHuawei;
import com.misarel.hei.example.HostExample.GameActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class BasicTest extends HostCase {

    @Test
    public void channelIsFoundByNameAndHandsOutTheSameAdapters() {
        ChannelAdapterBase channel = ChannelAdapterFactory.getInstance().getChannelAdapter("huawei");
        assertTrue(channel instanceof ChannelAdapterHuawei);
        // Identity, not equality: the factory's adapter is the very object the app holds, so both
        // share state.
        assertSame(app.channel, channel);
        assertSame(channel.getPayAdapter(), channel.getPayAdapter());
        assertSame(channel.getAccountAdapter(), channel.getAccountAdapter());
        assertNull(ChannelAdapterFactory.getInstance().getChannelAdapter("nochannel"));
    }

    @Test
    public void appStartReadsTheBasicConfig() {
        assertEquals("100000001", SdkConfigHuawei.APP_ID);
        assertTrue(SdkConfigHuawei.PUBLIC_KEY.startsWith("MIIBIjAN"));
        assertEquals("100000001", account.getChannelAppId());
        assertEquals("100000001", pay.getChannelAppId());
    }

    @Test
    public void activityStartShowsTheUpdateDialogOnlyForANewerVersion() {
        assertEquals(List.of("init game services"), logs("HMS-Jos"));
        // Both lines come from the activity start in HostCase.startGame; with store version 0
        // below installed 1, no dialog line is logged.
        assertEquals(List.of("checkAppUpdate: installed 1, in the store 0"), logs("HMS-Update"));

        AppUpdateClient.offerVersion(2);
        Robolectric.buildActivity(GameActivity.class).create();
        // Index 2, because the first start's check line is entry 0 and the second start logs one
        // entry before the dialog line.
        assertEquals("showUpdateDialog for version 2", logs("HMS-Update").get(2));
    }

    @Test
    public void floatWindowShowsOnlyWhileTheGameIsInFront() {
        assertEquals(List.of("showFloatWindow"), logs("HMS-Buoy"));
        controller.pause();
        assertEquals(List.of("showFloatWindow", "hideFloatWindow"), logs("HMS-Buoy"));
        // Resumes again so that closeGame's pause, stop and destroy start from a resumed activity,
        // as in the other tests.
        controller.resume();
    }
}
