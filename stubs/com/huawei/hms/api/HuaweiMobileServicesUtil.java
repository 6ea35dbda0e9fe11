/*
 * Stand-in for Huawei's SDK (not served by any registry here): HMS Core on this device. It keeps
 * the device's state (who is signed in, the store, the game service, push) in the app's
 * preferences, and signs what the services answer with its own key, whose public half is
 * gsp_huawei_publicKey in the basic config.
 */
package com.huawei.hms.api;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class HuaweiMobileServicesUtil {

    private static final String TAG = "HMS-Core";
    private static final String SIGNING_KEY = "MIIEvAIBADANBgkqhkiG9w0BAQEFAASCBKYwggSiAgEAAoIBAQCTTV0O5C9NWG4XfpiT7VNrqbuwlcaiSdsLa2YVD3rGNrq3paEN6/MFinUPoURCS5JtM6SHQk3GaEG3Sf19lx3qFG4lC0jjBhBy4hGCo4pvthhF45FXEIp8HBfUIPAy9l5qVkaXtdsbwB98yqE0nx7JG/gIbhI9DmQMIRpLpOxkWyq0NHAbXISw0sMXXruXF1isDHEnmcYVNeKp4PrVF2ch684UyaKTmYil15kQYQ1ptdUQRZjTdZMoEYhgpYu0Do7gF5VUr7hC1GxV88xfFQOz8i/fw/hb80OGKo4fnX5ATDPV4XIcjbwtF16JE8PsHRQewg/BWQyNeULeC4sO/nszAgMBAAECggEAJGmc5ef5W3TPLiagv/yMQRKBr5qusgJwz+daIj2j22i/ClO6ts7LUeTSoCz8yyiUR0NbWgZFZJT0HcOAErIu9mTbf3PFLj2bBlMlAfa8a3YHlQs2q9+OZDSrnUgRKH/nggDWzXzqb3c0MWyDohbtjMhJrYfMIWSzzZ3HOsjHmNzibFPiWSr9BJGF+qTAS5cTRu8yWoQjp7kTI0q2Z+VRJw2txM8ICnz7lqoFjzcXf5rKKJmGVK5gGT1qzI1NWmmvrSJuuzkPqP0/Vg7t3qXBVRvuwvjs4vFAyjjlVqAQ+ZAolcqVJpBCL3l7IUaMZ2gDXKWDZMoT8q68zM/KTKhysQKBgQDHfmNQgMWrBzSH0WyFjGwsumk4cu4hyHuWbyhKiLPDdfG/QhRBC1sFLZ1qXQCGaTPw2twEY4P4VY663ZmgSgLUgx1z4E9nSTMN0cIUM9gmvHlyrIp7qM2P+/QIsI0i8kYBtKxAWnSpxWZBYWGUlaK7vi3SrK0EWbS62QwnsQxvIwKBgQC9BnwvXZKOnDOZWQHxZHktIP8dBnQoiGqECUN7dHGXe4vfnWdYY/Rek9z6kvkDWkISK6LQ0kCmVxLSSNqqk0fMPPHaQZ2bLCqiyLUZJPpqh+fMJHJeWqt2IDnk3JbESH/SQogRm1RHKgem23z4Chu1+Em3P72htt+x+RbiShAMsQKBgDnliFU4yiVUtf4k3WX01wA0KY1kbZAIazXBlOPswJ8df8eOGeq2rPfXwTO5QgnARn7ERc5QQ2CzE/VPkuJeGGwskUOr+d9z8wkzsyvB0B2N3YFWaepxlxcOfEh5VLyrq32bPdJ/bhRHYeHfrT4+Hzh1fT8DNkNo9Xa0vz5Vt9IZAoGAFzfetSq3P9Er/WATfwUqZUKyU2xhhEENZF6G7XkmIsdILRV2hkLw11UuRZEcCS9jAjxd6WyKCGSVqULNqToiDZJG2tpIc7D/I7OnmwkRwVgkPs0TR0e32/Cla9k0o7OMD9WgRRlhRsSA4BwBw63qLXXsCBhKQLznyUKhbvZN9mECgYBScj4tqG67lBazZXUyCXVO6uFvMq1/xKDSH17WXB9KPRCrRPIOOtVDxYnpkFEVVk+DRasmdCI59X6m1xUahX51s7UuJuZk8OfFeceHjzlAIbohUJZr9sJIhn4QcoaNM+kllP1b+WCZCpMeVOrpH8MDDcaCV6QExsAe9yG2bTlL4w==";

    private static Application application;

    public static void setApplication(Application app) {
        Log.d(TAG, "setApplication " + app.getPackageName());
        application = app;
    }

    /**
     * Stand-in only: the state that HMS Core keeps on this device.
     */
    public static SharedPreferences device() {
        return application.getSharedPreferences("hms_core", Context.MODE_PRIVATE);
    }

    /**
     * Stand-in only: the Base64 SHA256WithRSA signature of content under HMS Core's key.
     */
    public static String sign(String content) {
        try {
            Signature signature = Signature.getInstance("SHA256WithRSA");
            signature.initSign(KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(SIGNING_KEY, Base64.DEFAULT))));
            signature.update(content.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
