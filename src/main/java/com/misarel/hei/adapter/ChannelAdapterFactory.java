/*
 * Turns a channel name into a class name by capitalizing its first letter and adding a fixed
 * prefix. It then creates that class by reflection and caches the result in one process-wide
 * factory. Lookup and creation are synchronized on the factory, so each name yields exactly one
 * channel object.
 */
package com.misarel.hei.adapter;

import com.misarel.hei.android.utils.HeLog;

import java.util.HashMap;
import java.util.Map;

/**
 * Finds a channel by its lowercase name: "huawei" is com.misarel.hei.channel.ChannelAdapterHuawei.
 * Each channel is created once and kept.
 */
public class ChannelAdapterFactory {

    private static final String TAG = "[ChannelAdapterFactory] ";
    private static final String CHANNEL_CLASS_PREFIX = "com.misarel.hei.channel.ChannelAdapter";
    private static ChannelAdapterFactory instance;

    private final Map<String, ChannelAdapterBase> channelAdapters = new HashMap<>();

    public static synchronized ChannelAdapterFactory getInstance() {
        if (instance == null) {
            instance = new ChannelAdapterFactory();
        }
        return instance;
    }

    /**
     * @return the channel, or null when no class stands for that name
     */
    public synchronized ChannelAdapterBase getChannelAdapter(String name) {
        ChannelAdapterBase channelAdapter = channelAdapters.get(name);
        if (channelAdapter == null) {
            // For example, "huawei" becomes the prefix followed by "Huawei". An empty name throws
            // StringIndexOutOfBoundsException and a null name throws NullPointerException.
            String className = CHANNEL_CLASS_PREFIX + Character.toUpperCase(name.charAt(0)) + name.substring(1);
            try {
                // A class that exists but can't be built throws IllegalStateException, and a class
                // that isn't a ChannelAdapterBase throws ClassCastException. Neither is caught
                // here.
                channelAdapter = (ChannelAdapterBase) ChannelAdapterBase.newInstance(Class.forName(className));
            } catch (ClassNotFoundException e) {
                HeLog.e(TAG, "no channel " + name, e);
                // A missing class is logged and answered with null. Nothing is cached, so a later
                // call tries again.
                return null;
            }
            channelAdapters.put(name, channelAdapter);
        }
        return channelAdapter;
    }
}
