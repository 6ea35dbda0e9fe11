/*
 * Holds the process-wide Huawei ID sign-in state and builds request signatures. A single eager
 * instance gives access to the current AuthHuaweiId, which other code stores after sign-in and
 * reads when creating service clients, and it creates fresh game sign-in parameters on each call.
 * generateCPSign sorts and URL-encodes a parameter map into one UTF-8 string and signs it with
 * SHA256withRSA using a Base64 PKCS#8 private key, returning a Base64 signature.
 */
package com.misarel.hei.basic;

import com.misarel.hei.android.utils.Base64Utils;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class HuaweiIdAuth {

    private static HuaweiIdAuth INS = new HuaweiIdAuth();
    /**
     * Static and null until updateAuthHuaweiId runs; the last value written is what every
     * getAuthHuaweiId caller sees.
     */
    private static AuthHuaweiId currentAuthHuaweiId;

    public static HuaweiIdAuth get() {
        return INS;
    }

    // 配置参数初始化
    public HuaweiIdAuthParams getHuaweiIdParams() {
        return new HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME).createParams();
    }

    public void updateAuthHuaweiId(AuthHuaweiId authHuaweiId) {
        currentAuthHuaweiId = authHuaweiId;
    }

    public AuthHuaweiId getAuthHuaweiId() {
        return currentAuthHuaweiId;
    }

    /**
     * 按键排序并拼接编码后的参数
     */
    private String format(Map<String, String> parameters) {
        StringBuffer sb = new StringBuffer();
        // TreeMap orders the keys by String natural order, so the signed string does not depend on
        // the iteration order of the input map. Only the values are URL-encoded; the keys are
        // appended as they are.
        Map<String, String> sortedParams = new TreeMap<String, String>(parameters);
        Set<Map.Entry<String, String>> entrys = sortedParams.entrySet();
        try {
            for (Map.Entry<String, String> param : entrys) {
                String key = param.getKey();
                String value = param.getValue();
                sb.append(key).append("=").append(URLEncoder.encode(value, "UTF-8")).append("&");
            }
        } catch (UnsupportedEncodingException e) {
            System.out.println("Encode parameters failed.");
            e.printStackTrace();
        }
        // Drops the trailing "&" and then changes URLEncoder's form encoding to percent encoding.
        // For example, {b="1 2", a="x*"} gives "a=x*&b=1+2" and then "a=x%2A&b=1%202"; a literal
        // "+" was already encoded as %2B, so it is not affected. An empty map makes substring(0,
        // -1) throw StringIndexOutOfBoundsException.
        return sb.toString().substring(0, sb.toString().length() - 1)
                .replaceAll("\\+", "%20").replaceAll("\\*", "%2A");
    }

    public String generateCPSign(Map<String, String> parameters, String privateKey) {
        byte[] encodedBytes = format(parameters).getBytes(
                Charset.forName("UTF-8"));
        return sign(encodedBytes, privateKey);
    }

    /**
     * The key string is Base64-decoded into a PKCS#8 RSA private key. Any failure in decoding,
     * parsing or signing is printed and returns "" instead of throwing, so a caller cannot tell
     * this result from a real signature without checking for it.
     */
    private String sign(byte[] content, String privateKey) {
        try {
            byte[] decodedKey = Base64Utils.decode(privateKey);
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(decodedKey);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PrivateKey priKey = keyFactory.generatePrivate(keySpec);
            Signature signature = Signature.getInstance("SHA256WithRSA");

            signature.initSign(priKey);
            signature.update(content);

            byte[] signed = signature.sign();
            return Base64Utils.encode(signed);
        } catch (Exception e) {
            System.out.println("SignUtil.sign error." + e);
        }
        return "";
    }
}
