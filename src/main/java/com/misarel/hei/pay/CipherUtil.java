/*
 * Checks a SHA256WithRSA signature against a Base64 X.509 public key. It answers false instead of
 * throwing, and keeps no state between calls.
 */
package com.misarel.hei.pay;

import com.misarel.hei.android.utils.Base64Utils;
import com.misarel.hei.android.utils.HeLog;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Checks the signatures of payment data.
 */
public class CipherUtil {

    private static final String TAG = "[CipherUtil] ";

    /**
     * @param sign      Base64 SHA256WithRSA signature of content
     * @param publicKey Base64 X.509 RSA public key
     * @return true only when the signature is valid; false on any error
     */
    public static boolean doCheck(String content, String sign, String publicKey) {
        try {
            // The key text is decoded from Base64 and parsed as an X.509 public key. A key that
            // doesn't parse throws, and the catch turns that into false.
            PublicKey pubKey = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64Utils.decode(publicKey)));
            Signature signature = Signature.getInstance("SHA256WithRSA");
            signature.initVerify(pubKey);
            // The content is checked as UTF-8 bytes, so the signer must have used the same
            // encoding.
            signature.update(content.getBytes(StandardCharsets.UTF_8));
            return signature.verify(Base64Utils.decode(sign));
        } catch (Exception e) {
            HeLog.e(TAG, "doCheck failed", e);
            return false;
        }
    }
}
