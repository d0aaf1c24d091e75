package com.cytedex.pro.applib.utils;

import com.cytedex.pro.utils.ApiUtil;

/**
 * App-wide settings: the agreement pages live under the app server's base address.
 */
public class AppConfig {
    /**
     * Plain concatenation, so the base address must end with a slash.
     */
    public static final String agree_url = ApiUtil.URL_DOMAIN_BASE + "static/agreement/";
}
