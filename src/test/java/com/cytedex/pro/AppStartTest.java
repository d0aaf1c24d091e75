/*
 * Launches the app the way a home-screen launcher would and checks that its first screen comes up
 * with the consent dialog. The test starts the server and confirms the application class and the
 * channel value that freshSettings stored. It then asks the package manager which activity answers
 * MAIN/LAUNCHER, builds that activity through a full setup, and walks the view trees of the window
 * and of the latest dialog to collect their visible texts.
 */
package com.cytedex.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytedex.pro.act.GluuicdkeyAct;
import com.cytedex.pro.applib.utils.SpUtils;
import com.cytedex.pro.base.MyluckyyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as a launcher does: the stand-in server runs, the manifest's MAIN/LAUNCHER
 * activity opens, and the screen it shows is printed with its visible texts (README).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends TestSupport {

    @Test
    public void launcherOpensEntryScreenWithPrivacyDialog() throws Exception {
        TestSupport.server();
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyluckyyApplication);
        assertEquals("baidu", SpUtils.getStringConfig("APP_CHANNEL", ""));

        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        // The class comes from the resolved manifest entry instead of being named directly, so the
        // test follows whatever the manifest declares; the assertion below then pins it to
        // GluuicdkeyAct.
        Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, main).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();

        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("Screen: " + type.getSimpleName() + " " + texts);
        if (dialog != null && dialog.isShowing()) {
            // The list is reused for the dialog and cleared first, so the check for 同意 below looks
            // only at the dialog's texts, not the screen's.
            texts.clear();
            collect(dialog.getWindow().getDecorView(), texts);
            System.out.println("Dialog: " + texts);
        }

        assertEquals(GluuicdkeyAct.class, type);
        assertTrue(dialog.isShowing());
        assertTrue(texts.contains("同意"));
    }

    /**
     * Depth-first walk that records the trimmed text of each visible TextView with non-empty text;
     * a view that is not VISIBLE is skipped along with its whole subtree, since the method returns
     * before reaching its children. Buttons are TextViews, so button labels are collected too.
     */
    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
