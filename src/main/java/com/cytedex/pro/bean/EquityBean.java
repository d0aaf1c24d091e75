/*
 * Holds the parsed card list reply. The fields have no setters here and are only read through the
 * getters.
 */
package com.cytedex.pro.bean;

import java.util.List;

/**
 * VIP card list reply: each card has an id, title, description and amount.
 */
public class EquityBean {
    /**
     * The status code of the reply, read by callers before they use data.
     */
    private int code;
    private List<DataDTO> data;

    public int getCode() {
        return code;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        private int id;
        private String title;
        private String desContent;
        /**
         * Kept as a String, so a caller must parse it before doing any arithmetic with it.
         */
        private String amount;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDesContent() {
            return desContent;
        }

        public String getAmount() {
            return amount;
        }
    }
}
