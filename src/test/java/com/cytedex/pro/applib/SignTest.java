package com.cytedex.pro.applib;

import static org.junit.Assert.*;

import com.cytedex.pro.applib.utils.*;

import org.junit.Test;

import java.util.*;

/** Form-data signatures and MD5. */
public class SignTest {

    /** A signature validates; a changed value or key does not; empty values are left out; MD5 is padded lower-case hex. */
    @Test
    public void signatureValidatesAndSkipsEmptyValues() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("appId", "289");
        // A non-ASCII value makes the encoding matter; validation has to reach the same signature
        // without being given a charset.
        params.put("nonce", "视频Ab");
        String sign = MD5SignUtil.getFormDataParamMD5(params, "key", "UTF-8");
        assertTrue(MD5SignUtil.validateFormDataParamMD5(params, "key", sign));
        assertFalse(MD5SignUtil.validateFormDataParamMD5(params, "other", sign));

        // Empty and null values are both left out, so adding them must leave the signature
        // unchanged.
        params.put("appChannel", "");
        params.put("token", null);
        assertEquals(sign, MD5SignUtil.getFormDataParamMD5(params, "key", "UTF-8"));
        assertTrue(MD5SignUtil.validateFormDataParamMD5(params, "key", sign));
        params.put("appId", "290");
        assertFalse(MD5SignUtil.validateFormDataParamMD5(params, "key", sign));
        // MD5 of "abc" is the standard test vector: 32 lower-case hex digits with leading zeros
        // kept.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5Utils.md5("abc", null));
    }
}
