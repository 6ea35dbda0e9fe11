/*
 * Two mutable static strings, null until assigned, shared across the whole process.
 */
package com.misarel.hei.basic;

/**
 * The Huawei settings from the basic config, set when the application is created.
 */
public class SdkConfigHuawei {

    public static String APP_ID;
    /**
     * Base64 X.509 RSA key that payment data must be signed with.
     */
    public static String PUBLIC_KEY;
}
