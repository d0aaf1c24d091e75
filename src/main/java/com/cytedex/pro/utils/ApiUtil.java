package com.cytedex.pro.utils;

/**
 * Addresses of the app's JSON server. The real server's address is not known, so the base is a
 * setting that points at this machine, where the stand-in server (stubs/) listens.
 */
public class ApiUtil {
    /**
     * Every URL below is built from this base, so changing it moves all endpoints at once. It must
     * end with a slash, because the paths below have no leading one.
     */
    public static final String URL_DOMAIN_BASE = "http://127.0.0.1:18089/";

    public static final String URL_LOGIN = URL_DOMAIN_BASE + "api/user/login";
    public static final String URL_VIDEO_LIST = URL_DOMAIN_BASE + "api/video/list";
    public static final String URL_VIP_CARD = URL_DOMAIN_BASE + "api/vip/cards";
    public static final String URL_PAY_TYPE = URL_DOMAIN_BASE + "api/pay/types";
    public static final String URL_CREATE_WEB_PAY = URL_DOMAIN_BASE + "api/pay/create/web";
    public static final String URL_CREATE_WECHAT_PAY = URL_DOMAIN_BASE + "api/pay/create/wechat";
    public static final String URL_CREATE_ALIPAY_PAY = URL_DOMAIN_BASE + "api/pay/create/alipay";
    public static final String URL_ORDER_QUERY = URL_DOMAIN_BASE + "api/pay/query";
}
