package com.cytedex.pro.bean;

/**
 * H5 order status reply; status "paid" means the order is paid.
 */
public class OrderStatusBean {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        /**
         * Null when the reply has no status. Writing "paid".equals(status) avoids a throw.
         */
        private String status;

        public String getStatus() {
            return status;
        }
    }
}
