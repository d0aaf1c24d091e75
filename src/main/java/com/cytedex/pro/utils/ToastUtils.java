package com.cytedex.pro.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts shown on the application context kept by initToast, so a toast outlives the
 * screen that asked for it.
 */
public class ToastUtils {

    private static Context appContext;

    /**
     * Must run before show. Only the application context is kept, so no screen is held.
     */
    public static void initToast(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void show(Context context, String msg) {
        Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show();
    }
}
