/*
 * Holds the parsed video list reply that both home fragments read. Its fields are only read
 * through the getters.
 */
package com.cytedex.pro.bean;

import java.util.List;

/**
 * Video list reply: code, message and the videos (id, title, path).
 */
public class VideoListBean {
    private int code;
    private String message;
    private List<DataDTO> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        /**
         * A String; the fragments pass it on unchanged as the videoId extra.
         */
        private String id;
        private String title;
        /**
         * The fragments pass this value to the detail screen as the detailUrl extra.
         */
        private String path;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPath() {
            return path;
        }
    }
}
