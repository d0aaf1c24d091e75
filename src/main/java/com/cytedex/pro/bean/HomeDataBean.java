package com.cytedex.pro.bean;

import java.util.List;

/**
 * Home detail reply: a list of entries, each with its templates.
 */
public class HomeDataBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * With Gson, List<Object> yields maps and primitives for each entry, not typed beans.
         */
        private List<Object> templates;

        public List<Object> getTemplates() {
            return templates;
        }
    }
}
