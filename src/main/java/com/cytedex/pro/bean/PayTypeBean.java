/*
 * Holds the parsed list of pay options. The fields have no setters here and are only read through
 * the getters.
 */
package com.cytedex.pro.bean;

import java.util.List;

/**
 * Pay type list reply: platformType 1 is WeChat, 2 Alipay, anything else web pay.
 */
public class PayTypeBean {
    private int code;
    private List<DataDTO> data;

    public int getCode() {
        return code;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        /**
         * A separate value from platformType, which is the field that picks the pay channel.
         */
        private int paymentType;
        private int platformType;
        private String title;
        /**
         * The icon is a String that the caller loads, not a resource id.
         */
        private String icon;

        public int getPaymentType() {
            return paymentType;
        }

        public int getPlatformType() {
            return platformType;
        }

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }
    }
}
