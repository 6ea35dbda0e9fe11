/*
 * Defines a channel by the adapter classes it names. It builds the pay and account adapters from
 * those classes the first time each is asked for, under this object's lock, and reuses them
 * afterwards. Basic and push adapters are not cached here, so callers create them through
 * newInstance.
 */
package com.misarel.hei.adapter;

import com.misarel.hei.adapter.function.AccountAdapterBase;
import com.misarel.hei.adapter.function.PayAdapterBase;

/**
 * One channel of the SDK: names its adapter classes and hands out the one pay adapter and the
 * one account adapter that it creates from them.
 */
public abstract class ChannelAdapterBase {

    /**
     * Null until the first getPayAdapter call, and set at most once after that.
     */
    private PayAdapterBase payAdapter;
    private AccountAdapterBase accountAdapter;

    public abstract String getChannelName();

    public abstract Class<?> getBasicAdapterClass();

    public abstract Class<?> getPayAdapterClass();

    public abstract Class<?> getAccountAdapterClass();

    public abstract Class<?> getPushAdapterClass();

    public abstract String getClassName();

    public abstract String getSDKVersion();

    /**
     * synchronized so that two threads asking at the same time cannot create two pay adapters.
     */
    public synchronized PayAdapterBase getPayAdapter() {
        if (payAdapter == null) {
            payAdapter = (PayAdapterBase) newInstance(getPayAdapterClass());
        }
        return payAdapter;
    }

    public synchronized AccountAdapterBase getAccountAdapter() {
        if (accountAdapter == null) {
            accountAdapter = (AccountAdapterBase) newInstance(getAccountAdapterClass());
        }
        return accountAdapter;
    }

    /**
     * Creates an adapter from one of the classes that a channel names.
     */
    public static Object newInstance(Class<?> cls) {
        try {
            // Needs a no-argument constructor. Any reflective failure, including one thrown inside
            // the constructor, becomes an unchecked IllegalStateException that names the class.
            return cls.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + cls.getName(), e);
        }
    }
}
