/*
 * Holds the parsed order reply whose data carries the values a pay request needs. The fields have
 * no setters here and are only read through the getters.
 */
package com.cytedex.pro.bean;

/**
 * WeChat order reply: the fields of the WeChat SDK's pay request.
 */
public class WxPayBean {
    private int code;
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        /**
         * Kept as a String like every other field here, so it can be passed on without conversion.
         */
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
