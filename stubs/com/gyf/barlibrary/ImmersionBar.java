// Stand-in for ImmersionBar 2.x (com.gyf.barlibrary, not served); only the members the app calls.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Immersive status bar for an activity: init lays the content under a transparent status bar.
 */
public class ImmersionBar {
    private Activity mActivity;

    private ImmersionBar(Activity activity) {
        mActivity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public void init() {
        Window window = mActivity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // setStatusBarColor needs API 21; ImmersionBar itself checks the Android version first.
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /** Drops the activity so nothing keeps it after it is destroyed. */
    public void destroy() {
        mActivity = null;
    }
}
