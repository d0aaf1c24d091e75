package com.cytedex.pro.bean;

/**
 * A photo entry: name and cover image address.
 */
public class PhotoBean {

    /**
     * Only this nested class holds fields. cover_img keeps the reply's key as it is spelled.
     */
    public static class DataBean {
        private String name;
        private String cover_img;

        public String getName() {
            return name;
        }

        public String getCover_img() {
            return cover_img;
        }
    }
}
