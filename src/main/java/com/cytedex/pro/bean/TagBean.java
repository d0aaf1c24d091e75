package com.cytedex.pro.bean;

/**
 * A VIP perk tag: its label and its icon's drawable resource id.
 */
public class TagBean {
    private String txt;
    /**
     * Holds an int drawable resource id for the icon, not text.
     */
    private int url;

    public String getTxt() {
        return txt;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public int getUrl() {
        return url;
    }

    public void setUrl(int url) {
        this.url = url;
    }
}
