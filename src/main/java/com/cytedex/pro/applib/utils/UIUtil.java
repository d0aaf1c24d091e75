package com.cytedex.pro.applib.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;

/**
 * UI helpers that work on the application context set by the application base.
 */
public class UIUtil {

    private static Context context;

    public static void init(Context appContext) {
        // Keeps whatever context it gets; the application base passes the Application itself.
        context = appContext;
    }

    public static Context getContext() {
        return context;
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(context, resId);
    }

    public static int dp2px(int dp) {
        // Adding 0.5 rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 + 0.5 = 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Height in pixels of the system status bar, or 0 when the system does not define it.
     */
    public static int getStatusBarHeight(Context ctx) {
        int id = ctx.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // A zero id means the resource is not defined.
        return id > 0 ? ctx.getResources().getDimensionPixelSize(id) : 0;
    }
}
