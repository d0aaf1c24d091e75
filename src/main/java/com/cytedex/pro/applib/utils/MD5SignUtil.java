/*
 * Both methods build the same signing text: keys sorted in natural String order, each key with a
 * non-empty value appended as key=value&, then the MD5 of the secret key appended, and the whole
 * hashed again. getFormDataParamMD5 returns that hash; validateFormDataParamMD5 compares it with a
 * given value.
 */
package com.cytedex.pro.applib.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 验签工具核心类
 */
public class MD5SignUtil {

    /**
     * 验证FormData验签参数MD5值
     * @param params 参数
     * @param key 秘钥
     * @param md5 需要验证的MD5
     * @return 判断两个MD5是否相等
     */
    public static boolean validateFormDataParamMD5(
            Map<String, String> params, String key, String md5) {
        if(params == null) return false;

        Set<String> keySet = params.keySet();
        List<String> lst = new ArrayList<String>(keySet);
        // Example: {b=2, a=1, c=""} gives "a=1&b=2&" before the key hash is added; c is dropped
        // because its value is empty.
        Collections.sort(lst);

        StringBuilder nvString = new StringBuilder();

        for(String k : lst) {
            String v = params.get(k);

            if(v != null && v.length() > 0) {
                nvString.append(k + "=" + v + "&");
            }
        }

        try {
            // An empty charset makes MD5Utils use UTF-8; the equals check is case-sensitive, and
            // MD5Utils returns lowercase hex.
            String key1MD5 = MD5Utils.md5(key, "");

            if(MD5Utils.md5(nvString.append(key1MD5).toString(), "").equals(md5)) {
                return true;
            }
        } catch(Exception e) {

        }

        return false;
    }

    /**
     * 获取FormData参数的MD5值
     * 先将参数进行排序 拼接字符串
     * @param params 参数
     * @param md5Key 秘钥
     * @param encoding 编码
     * @return MD5值
     */
    public static String getFormDataParamMD5(Map<String, String> params, String md5Key, String encoding) {
        //空的参数直接返回结果
        if(params == null) {
            return null;
        }

        //遍历参数
        Set<String> keySet = params.keySet();
        List<String> lst = new ArrayList<String>(keySet);
        Collections.sort(lst);

        StringBuilder nvString = new StringBuilder();

        for(String k : lst) {
            String v = params.get(k);

            if(v != null && v.length() > 0) {
                nvString.append(k + "=" + v + "&");
            }
        }

        //获取秘钥的MD5值，拼接到参数后再计算MD5值
        try {
            String key1MD5 = MD5Utils.md5(md5Key, encoding);
            String fullMD5Text = nvString.append(key1MD5).toString();
            return MD5Utils.md5(fullMD5Text, encoding);
        } catch(Exception e) {
            // A hashing error gives an empty string here, whereas null params give null.
            return "";
        }
    }
}
