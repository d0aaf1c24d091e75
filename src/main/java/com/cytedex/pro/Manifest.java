/*
 * Exposes the Android WRITE_SETTINGS permission name as a string constant.
 */
package com.cytedex.pro;

public final class Manifest {
    public Manifest() {
    }

    public static final class permission {
        public static final String WRITE_SETTINGS = "android.permission.WRITE_SETTINGS";

        public permission() {
        }
    }
}
