package com.cytedex.pro.utils;

import com.cytedex.pro.applib.utils.MD5SignUtil;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * Makes the nonce and the X-Signature of the common request headers.
 */
public class SignUtil {
    private static final String KEY = "cytedex289key";
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * A random alphanumeric string of 32 characters.
     */
    public static String generateNonceStr() {
        // Each of the 32 positions is drawn independently from the 62 characters of CHARS.
        StringBuilder sb = new StringBuilder(32);
        for (int i = 0; i < 32; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    /**
     * Signs the four signed headers with the app's key.
     */
    public static String getFormDataParamMD5(String appId, String appChannel, String nonceStr, String timestamp) {
        // The signature covers exactly these four entries. A header added elsewhere is not signed
        // unless it is also put in this map.
        Map<String, String> params = new HashMap<>();
        params.put("appId", appId);
        params.put("appChannel", appChannel);
        params.put("X-Nonce-Str", nonceStr);
        params.put("X-TIMESTAMP", timestamp);
        return MD5SignUtil.getFormDataParamMD5(params, KEY, "UTF-8");
    }
}
