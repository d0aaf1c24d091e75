/*
 * Tests BaseAct's request layer against the local AppServer. The Probe screen sends a login POST
 * under a tag and records each result with the thread it arrived on. Cancel and destroy are judged
 * by comparing the server's request count with the results recorded. awaitWorkers joins the
 * request threads started since a snapshot and then drains the main looper, so any late reply
 * would have been recorded before the final checks. A second test toggles connectivity to check
 * the offline toast.
 */
package com.cytedex.pro.applib.net;

import static com.cytedex.pro.TestSupport.ACCOUNT;
import static com.cytedex.pro.TestSupport.PASSWORD;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.cytedex.pro.R;
import com.cytedex.pro.TestSupport;
import com.cytedex.pro.act.LlougciknyAct;
import com.cytedex.pro.base.BaseAct;
import com.cytedex.pro.utils.ApiUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import appserver.AppServer;

/** The request layer of the activity bases: signed POSTs, results by tag, loading dialog, cancel, offline toast. */
@RunWith(RobolectricTestRunner.class)
public class RequestLayerTest extends TestSupport {

    /** A screen on the app's base that records each result as "tag@main body" or "tag@other body". */
    public static class Probe extends BaseAct {
        /**
         * One entry per delivered result, in arrival order.
         */
        public final List<String> results = new ArrayList<>();

        @Override
        protected int getLayoutId() {
            return R.layout.dialog_loaluckyding;
        }

        public void send(String tag, String url, Map<String, String> params) {
            sendRequest(tag, url, params, NetLinkerMethod.POST);
        }

        public void cancel(String tag) {
            cancelTask(tag);
        }

        @Override
        public void getResult(boolean success, String tag, String result) {
            // Tags each result with its thread, so the test can require delivery on the main
            // looper.
            results.add(tag + (Looper.myLooper() == Looper.getMainLooper() ? "@main " : "@other ") + result);
        }
    }

    /** A reply comes by its tag on the main thread behind a loading dialog; none after cancelTask or destroy. */
    @Test
    public void resultsArriveByTagUnlessCancelledOrDestroyed() throws Exception {
        AppServer server = TestSupport.server();
        // The server is shared across tests, so the count is taken relative to this baseline.
        int count = server.requestCount(ApiUtil.URL_LOGIN);
        ActivityController<Probe> controller = Robolectric.buildActivity(Probe.class).setup();
        Probe probe = controller.get();
        Map<String, String> form = new HashMap<>();
        form.put("account", ACCOUNT);
        form.put("password", PASSWORD);

        probe.send("kept", ApiUtil.URL_LOGIN, form);
        // The loading dialog is already showing right after the send.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertTrue(TestSupport.waitUntil(() -> !probe.results.isEmpty()));
        assertTrue(probe.results.get(0), probe.results.get(0).startsWith("kept@main {\"code\":200,"));
        assertFalse(loading.isShowing());

        // Thread snapshot taken before the send, so awaitWorkers waits only for threads started
        // after it.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        probe.send("cancelled", ApiUtil.URL_LOGIN, form);
        probe.cancel("cancelled");
        // Cancelling also dismisses the loading dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        awaitWorkers(before);
        before = Thread.getAllStackTraces().keySet();
        probe.send("destroyed", ApiUtil.URL_LOGIN, form);
        // The activity is destroyed while the request may still be running.
        controller.pause().stop().destroy();
        awaitWorkers(before);

        // All three requests reached the server, yet only the first produced a result. Cancel and
        // destroy stop delivery, not sending.
        assertEquals(count + 3, server.requestCount(ApiUtil.URL_LOGIN));
        assertEquals(1, probe.results.size());
    }

    /** A screen resumed while offline toasts 网络状态不好哦; online it does not. */
    @Test
    public void offlineToastOnResume() {
        ActivityController<LlougciknyAct> controller = Robolectric.buildActivity(LlougciknyAct.class).setup();
        assertNull(ShadowToast.getTextOfLatestToast());
        ConnectivityManager manager = (ConnectivityManager) controller.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what the screen treats as offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        // Pausing and resuming triggers the network check again.
        controller.pause().resume();
        assertEquals("网络状态不好哦", ShadowToast.getTextOfLatestToast());
    }

    /** Waits for the request threads started since before, so their replies are posted, then runs them. */
    private static void awaitWorkers(Set<Thread> before) throws InterruptedException {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Unnamed Java threads get names starting with "Thread-". The join is capped at 10 s,
            // so a stuck request cannot hang the test.
            if (!before.contains(thread) && thread.getName().startsWith("Thread-")) {
                thread.join(10_000);
            }
        }
        // Runs whatever the joined threads posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
