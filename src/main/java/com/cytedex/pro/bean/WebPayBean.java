package com.cytedex.pro.bean;

/**
 * Web pay order reply: the order number and the page to pay it on.
 */
public class WebPayBean {
    private int code;
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        /**
         * Both come from one reply, so the page at payUrl pays the order named by orderNo.
         */
        private String orderNo;
        private String payUrl;

        public String getOrderNo() {
            return orderNo;
        }

        public String getPayUrl() {
            return payUrl;
        }
    }
}
