/*
 * Tests lSuetuAccctky: the cache label and its confirm dialog, logout and deregistration, and the
 * agreement links. click() returns the intent a click started, and confirm() opens the clear-cache
 * dialog, checks its question, presses one button and idles the looper so work the button posted
 * runs before the assertions.
 */
package com.cytedex.pro.act;

import com.cytedex.pro.TestSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.cytedex.pro.R;
import com.cytedex.pro.applib.utils.AppConfig;
import com.cytedex.pro.applib.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;

/** The settings screen's cache row, logout, deregistration and agreement links. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends TestSupport {

    private Activity open() {
        return Robolectric.buildActivity(lSuetuAccctky.class).setup().get();
    }

    private static Intent click(Activity act, int id) {
        act.findViewById(id).performClick();
        return shadowOf(act).getNextStartedActivity();
    }

    private static void confirm(Activity act, int button) {
        act.findViewById(R.id.ll_caluckyche).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定清除缓存吗？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The label shows the cache size; only a confirmed clear empties the folder and relabels. */
    @Test
    public void clearsCacheAfterConfirming() throws Exception {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "a.bin");
        // With nothing else cached, 2048 bytes exceed 1024, divide to 2.0 and format as 2.00KB.
        Files.write(cached.toPath(), new byte[2048]);
        Activity act = open();
        TextView label = act.findViewById(R.id.txt_apluckyp_cache);
        assertEquals("2.00KB", label.getText().toString());

        // The negative button must leave the file and label as they were; only the positive one
        // deletes and relabels to 0B, since a total below 1024 prints in bytes.
        confirm(act, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(cached.exists());
        assertEquals("2.00KB", label.getText().toString());
        confirm(act, DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, act.getCacheDir().listFiles().length);
        assertEquals("0B", label.getText().toString());
    }

    /** 退出 and 注销 both blank the token and open login. */
    @Test
    public void logoutAndDeregisterClearToken() {
        Activity act = open();
        for (int id : new int[] {R.id.btn_lluckyogout, R.id.txt_zhuluckyxiao}) {
            // The token is stored again each round so the second button starts signed in, not from
            // the token the first one blanked.
            SpUtils.saveConfig("userToken", "token");
            assertEquals(LlougciknyAct.class.getName(), click(act, id).getComponent().getClassName());
            // A null default tells a blanked token "" apart from a removed key, which would return
            // null.
            assertEquals("", SpUtils.getStringConfig("userToken", null));
        }
    }

    /** 用户协议 and 隐私协议 open the agreement screen, which loads the channel's matching page. */
    @Test
    public void agreementLinksOpenMatchingPages() {
        Activity act = open();
        Intent user = click(act, R.id.txt_user_agluckyreement);
        // Settings sends a type extra, and AgreementTest.assertShows opens the agreement screen
        // with that same intent to check the page it picks.
        assertEquals("user", user.getStringExtra("type"));
        AgreementTest.assertShows(user, "用户协议", AppConfig.agree_url + "baidu_service.html");
        Intent privacy = click(act, R.id.txt_hide_agrluckyeement);
        assertEquals("privacy", privacy.getStringExtra("type"));
        AgreementTest.assertShows(privacy, "隐私协议", AppConfig.agree_url + "baidu_private.html");
    }
}
