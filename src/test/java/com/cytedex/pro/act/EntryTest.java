/*
 * Drives GluuicdkeyAct, the launcher screen, through its consent dialog and its routing onward.
 * Each test builds a fresh screen with launch(), takes the showing dialog with shownDialog(), and
 * checks the next screen with assertOpened(). Settings start empty for each test, so a launch
 * shows the dialog unless a test stores isDialogShow first.
 */
package com.cytedex.pro.act;

import com.cytedex.pro.TestSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.cytedex.pro.R;
import com.cytedex.pro.applib.utils.AppConfig;
import com.cytedex.pro.applib.utils.SpUtils;
import com.cytedex.pro.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The entry screen's privacy dialog and its routing. */
@RunWith(RobolectricTestRunner.class)
public class EntryTest extends TestSupport {

    private Activity launch() {
        return Robolectric.buildActivity(GluuicdkeyAct.class).setup().get();
    }

    private static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed dialog counts as no dialog, so tests can assert that nothing is on screen
        // after agreeing, cancelling or skipping.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private static void assertOpened(Activity from, Class<?> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // The entry screen must finish as well as start the next one, so back does not return to
        // it.
        assertTrue(from.isFinishing());
    }

    /** The 《用户协议》/《隐私协议》 spans open the agreement screen on the channel's pages. */
    @Test
    public void dialogSpansOpenAgreements() {
        Activity entry = launch();
        TextView content = shownDialog().findViewById(R.id.txt_content);
        Spanned text = (Spanned) content.getText();
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, spans.length);
        // Spans are paired with rows by index: the first span must cover 《用户协议》 and send the
        // service page, the second 《隐私协议》 and the private page.
        String[][] expected = {{"《用户协议》", "用户协议", "baidu_service.html"}, {"《隐私协议》", "隐私协议", "baidu_private.html"}};
        for (int i = 0; i < 2; i++) {
            assertEquals(expected[i][0], text.subSequence(text.getSpanStart(spans[i]), text.getSpanEnd(spans[i])).toString());
            spans[i].onClick(content);
            // getNextStartedActivity hands out each started intent once, so the second round reads
            // only the second click's intent.
            Intent intent = shadowOf(entry).getNextStartedActivity();
            assertEquals(LAgreuecmekntyAct.class.getName(), intent.getComponent().getClassName());
            assertEquals(expected[i][1], intent.getStringExtra("title"));
            assertEquals(AppConfig.agree_url + expected[i][2], intent.getStringExtra("url"));
        }
    }

    /** Agreeing stores the flag and moves on (no token: login); a later launch skips the dialog. */
    @Test
    public void agreeMovesOnAndLaterLaunchSkipsDialog() {
        Activity entry = launch();
        Dialog dialog = shownDialog();
        dialog.findViewById(R.id.btn_agree_high_opion).performClick();
        assertTrue(SpUtils.getBooleanConfig("isDialogShow", false));
        assertFalse(dialog.isShowing());
        assertOpened(entry, LlougciknyAct.class);

        // Clears the dialogs recorded so far, so the lookup after the second launch cannot return
        // the first launch's dialog.
        ShadowDialog.reset();
        assertOpened(launch(), LlougciknyAct.class);
        assertEquals(null, shownDialog());
    }

    /** Cancelling also moves on, but the dialog returns on the next launch. */
    @Test
    public void cancelMovesOnAndDialogReturns() {
        Activity entry = launch();
        shownDialog().findViewById(R.id.btn_cancel_high_opion).performClick();
        // With a default of true, this passes only if cancelling stored false, not if the key was
        // simply left unset.
        assertFalse(SpUtils.getBooleanConfig("isDialogShow", true));
        assertOpened(entry, LlougciknyAct.class);

        ShadowDialog.reset();
        Activity again = launch();
        assertTrue(shownDialog() != null);
        // No started activity means a screen showing the dialog waits for a choice before routing.
        assertEquals(null, shadowOf(again).getNextStartedActivity());
    }

    /** With a token, isVip "1" goes to the main screen and anything else to the VIP screen. */
    @Test
    public void tokenRoutesByMembership() {
        // The dialog flag is set so the launch skips it and routing depends only on the token and
        // isVip, which is stored as the string "0" or "1".
        SpUtils.saveConfig("isDialogShow", true);
        SpUtils.saveConfig("userToken", "token");
        SpUtils.saveConfig("isVip", "0");
        assertOpened(launch(), WXPayEntryActivity.class);
        SpUtils.saveConfig("isVip", "1");
        assertOpened(launch(), MaLuinCkyAct.class);
    }
}
