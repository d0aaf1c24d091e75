package com.cytedex.pro.applib.utils;

import com.cytedex.pro.utils.AlpuicUtkiyl;

/**
 * App-wide settings: the agreement pages live under the app server's base address.
 */
public class AppluckyConfig {
    public static final String agree_url = AlpuicUtkiyl.URL_DOMAIN_BASE + "static/agreement/";
}
