package com.cytedex.pro.applib.utils;

/**
 * Small general helpers.
 */
public class AppUtils {

    /**
     * True for null or "".
     */
    public static boolean isEmpty(String s) {
        // Whitespace such as " " counts as not empty.
        return s == null || s.length() == 0;
    }
}
