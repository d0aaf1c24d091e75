package com.cytedex.pro.utils;

/**
 * App-wide flags shared between screens.
 */
public class ConfigUtil {

    /**
     * When set, the main screen goes back to its first tab on its next resume (and clears it).
     */
    public static boolean BACKHOME = false;
}
