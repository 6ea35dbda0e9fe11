/*
 * Supplies the Huawei channel's name, class name, SDK version string and its basic, pay, account
 * and push adapter classes through ChannelAdapterBase overrides; each method returns a constant
 * and keeps no state.
 */
package com.misarel.hei.channel;

import com.misarel.hei.account.AccountAdapterHuawei;
import com.misarel.hei.adapter.ChannelAdapterBase;
import com.misarel.hei.basic.BasicAdapterHuawei;
import com.misarel.hei.pay.PayAdapterHuawei;
import com.misarel.hei.push.PushAdapterHuawei;

public class ChannelAdapterHuawei extends ChannelAdapterBase {
    @Override
    public String getChannelName() {
        // Yields "huawei", the lower-case form, while getClassName returns the mixed-case
        // "Huawei".
        return "Huawei".toLowerCase();
    }
    @Override
    public Class<?> getBasicAdapterClass() {
        return BasicAdapterHuawei.class;
    }

    @Override
    public Class<?> getPayAdapterClass() {
        return PayAdapterHuawei.class;
    }

    @Override
    public Class<?> getAccountAdapterClass() {
        return AccountAdapterHuawei.class;
    }

    @Override
    public Class<?> getPushAdapterClass() {
        return PushAdapterHuawei.class;
    }

    @Override
    public String getClassName() {
        return "Huawei";
    }

    @Override
    public String getSDKVersion() {
        return "1.0.19";
    }
}
