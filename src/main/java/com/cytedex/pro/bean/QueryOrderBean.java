/*
 * Holds the parsed order query reply. The fields have no setters here and are only read through
 * the getters.
 */
package com.cytedex.pro.bean;

/**
 * Order query reply: payStatus "0" unpaid, "1" paid, "2" cancelled.
 */
public class QueryOrderBean {
    private int code;
    private String message;
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        /**
         * A String, so it must be compared with equals and not as a number.
         */
        private String payStatus;

        public String getPayStatus() {
            return payStatus;
        }
    }
}
