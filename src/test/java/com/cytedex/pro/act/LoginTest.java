/*
 * Exercises LlougciknyAct against the running server: the prefilled phone, the three local input
 * checks, a refused and an accepted login, and the two agreement links. open() builds the screen
 * and login() sets phone, password and consent box before clicking the button, so each call fixes
 * all three fields itself. Replies arrive through the main looper, so tests that reach the server
 * wait with TestSupport.waitUntil, while the input-check test compares the server's login request
 * count before and after to show nothing was sent.
 */
package com.cytedex.pro.act;

import static com.cytedex.pro.TestSupport.ACCOUNT;
import static com.cytedex.pro.TestSupport.PASSWORD;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.cytedex.pro.R;
import com.cytedex.pro.TestSupport;
import com.cytedex.pro.applib.net.RequestLayerTest;
import com.cytedex.pro.applib.utils.AppConfig;
import com.cytedex.pro.applib.utils.SpUtils;
import com.cytedex.pro.utils.ApiUtil;
import com.cytedex.pro.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;

/** Login screen: prefilled phone, input checks, login against the server, agreement links. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends TestSupport {
    private final AppServer server = TestSupport.server();
    private LlougciknyAct act;

    /** Stored phone prefilled; a right login stores a token the server accepts and the user, and a non-member goes to the VIP screen. */
    @Test
    public void loginStoresUserAndOpensVipScreen() {
        SpUtils.saveConfig("userPhone", "13900000000");
        open();
        assertEquals("13900000000", ((EditText) act.findViewById(R.id.ed_phluckyone)).getText().toString());
        login(ACCOUNT, PASSWORD, true);
        assertTrue(TestSupport.waitUntil(act::isFinishing));
        assertEquals(WXPayEntryActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        // The four stored values are joined and compared at once: the account twice, then "10",
        // which fits a userId of 1 and an isVip of "0", the non-member value that sent the screen
        // to WXPayEntryActivity.
        assertEquals(ACCOUNT + ACCOUNT + "10", SpUtils.getStringConfig("userPhone", "") + SpUtils.getStringConfig("userName", "")
                + SpUtils.getStringConfig("userId", "") + SpUtils.getStringConfig("isVip", ""));

        // Sends a video-list request through the app's request layer after the login; code 200 in
        // its reply is taken as the server accepting the stored token.
        RequestLayerTest.Probe probe = Robolectric.buildActivity(RequestLayerTest.Probe.class).setup().get();
        probe.send("videos", ApiUtil.URL_VIDEO_LIST, null);
        assertTrue(TestSupport.waitUntil(() -> !probe.results.isEmpty()));
        // The reply itself is the assertion message, so a failure prints what the server sent
        // back.
        assertTrue(probe.results.get(0), probe.results.get(0).contains("\"code\":200"));
    }

    /** A refused login toasts the server's message, stores no token and starts nothing. */
    @Test
    public void refusedLoginToastsServerMessage() {
        open();
        login(ACCOUNT, "654321", true);
        // The toast text comes from the server's reply, so the test waits for it instead of
        // reading it right after the click.
        assertTrue(TestSupport.waitUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(act).getNextStartedActivity());
        assertFalse(act.isFinishing());
        assertEquals("", SpUtils.getStringConfig("userToken", ""));
    }

    /** A phone not 11 characters long, an empty password or an unticked box each toast and send nothing. */
    @Test
    public void inputChecksToastAndSendNothing() {
        int count = server.requestCount(ApiUtil.URL_LOGIN);
        open();
        // A ten-digit phone is one short of the 11 characters required; each call below breaks
        // only one field, so its own toast is the latest one.
        login("1380000000", PASSWORD, true);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        login(ACCOUNT, "", true);
        assertEquals("请设置密码", ShadowToast.getTextOfLatestToast());
        login(ACCOUNT, PASSWORD, false);
        assertEquals("请先同意隐私协议", ShadowToast.getTextOfLatestToast());
        // No loading dialog appeared, a second sign that no request started.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(count, server.requestCount(ApiUtil.URL_LOGIN));
    }

    /** 用户协议 and 隐私协议 open the agreement screen on the channel's pages. */
    @Test
    public void agreementLinksOpenAgreementScreen() {
        open();
        act.findViewById(R.id.lin_user).performClick();
        // Each intent is taken right after its click, since started intents are handed out one at
        // a time in order.
        Intent user = shadowOf(act).getNextStartedActivity();
        act.findViewById(R.id.lin_privacy).performClick();
        Intent privacy = shadowOf(act).getNextStartedActivity();
        assertEquals(LAgreuecmekntyAct.class.getName(), user.getComponent().getClassName());
        assertEquals(AppConfig.agree_url + "baidu_service.html", user.getStringExtra("url"));
        assertEquals(LAgreuecmekntyAct.class.getName(), privacy.getComponent().getClassName());
        assertEquals(AppConfig.agree_url + "baidu_private.html", privacy.getStringExtra("url"));
    }

    private void open() {
        act = Robolectric.buildActivity(LlougciknyAct.class, new Intent()).setup().get();
    }

    private void login(String phone, String password, boolean agreed) {
        ((EditText) act.findViewById(R.id.ed_phluckyone)).setText(phone);
        ((EditText) act.findViewById(R.id.ed_pwluckyd)).setText(password);
        ((CheckBox) act.findViewById(R.id.cb)).setChecked(agreed);
        act.findViewById(R.id.btn_loluckygin).performClick();
    }
}
