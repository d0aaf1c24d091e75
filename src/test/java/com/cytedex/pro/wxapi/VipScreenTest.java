/*
 * Drives WXPayEntryActivity under Robolectric against the in-process AppServer after signing in.
 * The screen shows three VIP cards and six tags, and a card tap opens a three-entry pay-type sheet
 * only once the agreement box is ticked. Web pay opens a browser on the order's page and polls the
 * order query when the screen resumes. WeChat results are fed through onResp with PayResp codes,
 * and Alipay results are chosen through PayTask.setNextResultStatus. A successful payment stores
 * isVip as "1" and either opens MaLuinCkyAct and finishes, or, when opened with isFinish, only
 * finishes.
 */
package com.cytedex.pro.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.cytedex.pro.R;
import com.cytedex.pro.TestSupport;
import com.cytedex.pro.act.LAgreuecmekntyAct;
import com.cytedex.pro.act.MaLuinCkyAct;
import com.cytedex.pro.applib.utils.AppConfig;
import com.cytedex.pro.applib.utils.SpUtils;
import com.cytedex.pro.utils.ApiUtil;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import appserver.AppServer;

/** The VIP screen (WXPayEntryActivity), its pay-type sheet and its three ways to pay. */
@RunWith(RobolectricTestRunner.class)
public class VipScreenTest extends TestSupport {
    /**
     * The test uses this to count requests by path and to mark orders paid or cancelled.
     */
    private final AppServer server = TestSupport.server();
    private ActivityController<WXPayEntryActivity> controller;
    private WXPayEntryActivity act;

    @Before
    public void setUp() {
        TestSupport.signIn();
        // Resets the Alipay result before each test so a status set in one test cannot leak into
        // the next; with null, the first Alipay attempt in alipayFailsUnlessPaidThenOpensMain
        // shows 支付失败.
        PayTask.setNextResultStatus(null);
    }

    /** Opens the screen as the app does (isFinish from the 我的 tab) and waits for the server's cards. */
    private void open(boolean fromMine) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class);
        if (fromMine) {
            // The extra is added only for the 我的 path; wechatPaidFromMineTabOnlyCloses shows that
            // it stops the screen from opening MaLuinCkyAct.
            intent.putExtra("isFinish", true);
        }
        controller = Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup();
        act = controller.get();
        // Every test starts with the cards loaded, because this waits for the server and then
        // requires exactly three.
        settle();
        assertEquals(3, cards().getAdapter().getCount());
    }

    private ListView cards() {
        return act.findViewById(R.id.lvPay);
    }

    /** The shown pay-type sheet's list, or null. */
    private ListView sheet() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Shown dialogs stay in getShownDialogs after they close, so isShowing keeps only the
            // open one, and lv_pay picks out the pay-type sheet among them.
            if (d.isShowing() && d.findViewById(R.id.lv_pay) != null) {
                return d.findViewById(R.id.lv_pay);
            }
        }
        return null;
    }

    /** Ticks the agreement box, taps the first card and answers the pay-type sheet's list. */
    private ListView openSheet() {
        // performClick toggles the box, so it is ticked only when unticked; the Alipay test calls
        // pay three times and would otherwise untick it on the second call.
        if (!act.<CheckBox>findViewById(R.id.cb_agree).isChecked()) {
            act.findViewById(R.id.cb_agree).performClick();
        }
        // Position 0 selects the first card; the view argument is unused here and passed as null.
        cards().performItemClick(null, 0, 0);
        return sheet();
    }

    /** Pays the first card with the sheet's pay type at index (0 WeChat, 1 Alipay, 2 web). */
    private void pay(int type) {
        // The sheet index is passed as both the position and the id.
        openSheet().performItemClick(null, type, type);
    }

    private void settle() {
        assertTrue(TestSupport.waitUntil(TestSupport::settled));
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static String isVip() {
        return SpUtils.getStringConfig("isVip", "");
    }

    private void assertOpensMain() {
        // getNextStartedActivity consumes the intent, so each test can call this helper only once
        // per started activity.
        assertEquals(MaLuinCkyAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        assertEquals("1", isVip());
        assertTrue(act.isFinishing());
    }

    @Test
    public void screenFillsFromServer() {
        open(false);
        assertEquals(6, act.<GridView>findViewById(R.id.lvTag).getAdapter().getCount());
        ImageView bg = act.findViewById(R.id.iv);
        assertTrue(TestSupport.waitUntil(() -> bg.getDrawable() != null));
        assertTrue(server.requestCount(ApiUtil.URL_DOMAIN_BASE + "static/images/vipbg/289/baidu.png") > 0);
        assertEquals(3, openSheet().getAdapter().getCount());
    }

    @Test
    public void cardNeedsAgreementBoxThenShowsSheet() {
        open(false);
        cards().performItemClick(null, 1, 1);
        // Without the box ticked, a card tap only shows this toast and opens no sheet.
        assertEquals("阅读并同意《会员及自动续费服务协议》", toast());
        assertNull(sheet());
        act.findViewById(R.id.cb_agree).performClick();
        cards().performItemClick(null, 1, 1);
        assertNotNull(sheet());
    }

    /** Web pay until the browser intent; answers the new order's number. */
    private String placeWebOrder() {
        // The previous order number is kept so the test can prove that pay(2) created a new order.
        String before = server.lastOrderNo();
        pay(2);
        // The browser starts only after the order request returns; peek leaves the intent queued
        // for getNextStartedActivity below.
        assertTrue(TestSupport.waitUntil(() -> shadowOf(act).peekNextStartedActivity() != null));
        String orderNo = server.lastOrderNo();
        Intent browser = shadowOf(act).getNextStartedActivity();
        assertFalse(orderNo.equals(before));
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // AppServer's web-pay reply gives payUrl as URL_DOMAIN_BASE + static/pay/ + orderNo +
        // .html, where orderNo is a millisecond count followed by four random digits.
        assertEquals(ApiUtil.URL_DOMAIN_BASE + "static/pay/" + orderNo + ".html", browser.getDataString());
        return orderNo;
    }

    private int queries() {
        return server.requestCount(ApiUtil.URL_ORDER_QUERY);
    }

    @Test
    public void webPayUnpaidPollsThreeTimesThenUnknown() {
        open(false);
        placeWebOrder();
        int before = queries();
        // Pause then resume stands in for coming back from the browser, which triggers the first
        // query at once.
        controller.pause().resume();
        settle();
        assertEquals(before + 1, queries());
        // The second query comes one second later and the third two seconds after that; AppServer
        // leaves the order at payStatus "0", so after the third query the screen reports 支付结果未知
        // and stays open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
        assertEquals(before + 2, queries());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle();
        assertEquals(before + 3, queries());
        assertEquals("支付结果未知", toast());
        assertEquals("", isVip());
        assertFalse(act.isFinishing());
    }

    @Test
    public void webPayCancelledThenPaidOnReturn() {
        open(false);
        // AppServer sets this order's payStatus to "2" before the screen resumes, so the query
        // reports it as cancelled.
        server.markOrderCancelled(placeWebOrder());
        controller.pause().resume();
        assertTrue(TestSupport.waitUntil(() -> "支付已取消".equals(toast())));
        assertEquals("", isVip());
        // A fresh order marked "1" before resuming leads to the success path on the same screen.
        server.markOrderPaid(placeWebOrder());
        controller.pause().resume();
        assertTrue(TestSupport.waitUntil(act::isFinishing));
        assertOpensMain();
    }

    private static PayResp resp(int errCode) {
        // Only errCode is set, which is all that these tests vary.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        return resp;
    }

    @Test
    public void wechatPayPlacesOrderAndHandlesResponses() {
        open(false);
        // The count and the last order number are taken before paying, so the assertions below
        // prove exactly one new WeChat order.
        int before = server.requestCount(ApiUtil.URL_CREATE_WECHAT_PAY);
        String order = server.lastOrderNo();
        pay(0);
        settle();
        assertEquals(before + 1, server.requestCount(ApiUtil.URL_CREATE_WECHAT_PAY));
        assertFalse(server.lastOrderNo().equals(order));
        // Placing the order alone neither finishes the screen nor grants VIP; only onResp below
        // does.
        assertFalse(act.isFinishing());
        // Codes -2, -1 and 0 give the cancel, failure and success toasts; the first two leave
        // isVip empty and the screen open.
        act.onResp(resp(-2));
        assertEquals("取消支付", toast());
        act.onResp(resp(-1));
        assertEquals("支付失败", toast());
        assertFalse(act.isFinishing());
        assertEquals("", isVip());
        act.onResp(resp(0));
        assertEquals("支付成功", toast());
        assertOpensMain();
    }

    @Test
    public void wechatPaidFromMineTabOnlyCloses() {
        open(true);
        act.onResp(resp(0));
        assertEquals("1", isVip());
        assertTrue(act.isFinishing());
        // Opened from the 我的 tab, a success sets isVip and finishes without starting another
        // activity.
        assertNull(shadowOf(act).getNextStartedActivity());
    }

    @Test
    public void alipayFailsUnlessPaidThenOpensMain() {
        open(false);
        pay(1);
        assertTrue(TestSupport.waitUntil(() -> "支付失败".equals(toast())));
        // Status "8000" shows 支付结果确认中 and grants nothing, while "9000" below counts as paid.
        PayTask.setNextResultStatus("8000");
        pay(1);
        assertTrue(TestSupport.waitUntil(() -> "支付结果确认中".equals(toast())));
        assertFalse(act.isFinishing());
        assertEquals("", isVip());
        PayTask.setNextResultStatus("9000");
        pay(1);
        assertTrue(TestSupport.waitUntil(() -> "支付成功".equals(toast())));
        assertOpensMain();
    }

    @Test
    public void backClosesAndAgreementLinkOpensPayAgreement() {
        open(false);
        act.findViewById(R.id.txtAgree).performClick();
        Intent agree = shadowOf(act).getNextStartedActivity();
        assertEquals(LAgreuecmekntyAct.class.getName(), agree.getComponent().getClassName());
        assertEquals("pay", agree.getStringExtra("type"));
        // The agreement activity is built from the captured intent to check the page it loads:
        // agree_url followed by baidu_pay.html for type "pay".
        Activity page = Robolectric.buildActivity(LAgreuecmekntyAct.class, agree).setup().get();
        assertEquals(AppConfig.agree_url + "baidu_pay.html",
                shadowOf((android.webkit.WebView) page.findViewById(R.id.webVluckyiew)).getLastLoadedUrl());
        // The back button alone must finish the screen.
        act.findViewById(R.id.txt_back).performClick();
        assertTrue(act.isFinishing());
    }
}
