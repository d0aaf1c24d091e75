/*
 * Tests the home tab of the main screen against the test server. With a signed-in user, both of
 * its grids fill from one video-list request. Taps open the player with the chosen video's URL and
 * id, and the two list entries open VideoListAct. A pull to refresh empties both grids and refills
 * them with exactly one more request. With an empty token, a 401 opens login and finishes the main
 * screen.
 */
package com.cytedex.pro.fm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.cytedex.pro.R;
import com.cytedex.pro.TestSupport;
import com.cytedex.pro.applib.utils.SpUtils;
import com.cytedex.pro.act.HolmuecIktyemAct;
import com.cytedex.pro.act.LlougciknyAct;
import com.cytedex.pro.act.MaLuinCkyAct;
import com.cytedex.pro.act.VideoListAct;
import com.cytedex.pro.applib.FragmentFactory;
import com.cytedex.pro.utils.ApiUtil;
import com.cytedex.pro.utils.ConfigUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home tab (HomeFm) as tab 1 of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest extends TestSupport {
    /**
     * The endpoint whose server hit count shows how many list loads happened.
     */
    static final String VIDEOS = ApiUtil.URL_VIDEO_LIST;

    @Before
    public void reset() {
        // Resets the static flag and drops the cached HomeFm and PersonFm, so each test's main
        // screen builds fresh pages.
        ConfigUtil.BACKHOME = false;
        FragmentFactory.destory(HomeFm.class);
        FragmentFactory.destory(PersonFm.class);
    }

    @Test
    public void loadsBothGridsTapsOpenPlayerAndListAndPullReloads() {
        TestSupport.signIn();
        MaLuinCkyAct main = Robolectric.buildActivity(MaLuinCkyAct.class).setup().get();
        GridView grid = main.findViewById(R.id.lv_fm_home), remen = main.findViewById(R.id.lv_remen);
        // Waits until TestSupport reports settled and both grids hold four items.
        assertTrue(TestSupport.waitUntil(() -> TestSupport.settled() && grid.getCount() == 4 && remen.getCount() == 4));

        // Position 1 in the home grid maps to video id "2" and static/video/2.mp4.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(HolmuecIktyemAct.class.getName(), play.getComponent().getClassName());
        assertEquals(ApiUtil.URL_DOMAIN_BASE + "static/video/2.mp4", play.getStringExtra("detailUrl"));
        assertEquals("2", play.getStringExtra("videoId"));
        // Position 3 in the remen grid maps to id "4".
        remen.performItemClick(remen.getChildAt(3), 3, 3);
        assertEquals("4", shadowOf(main).getNextStartedActivity().getStringExtra("videoId"));
        for (int id : new int[]{R.id.zaixian, R.id.caini}) {
            main.findViewById(id).performClick();
            assertEquals(VideoListAct.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }

        int before = TestSupport.server().requestCount(VIDEOS);
        pullToRefresh(main.findViewById(R.id.smartRefresh));
        // Refreshing clears both grids at once, before the reload arrives.
        assertEquals(0, grid.getCount() + remen.getCount());
        assertTrue(TestSupport.waitUntil(() -> TestSupport.settled() && grid.getCount() == 4 && remen.getCount() == 4));
        // One extra request to the video list refills both grids.
        assertEquals(before + 1, TestSupport.server().requestCount(VIDEOS));
    }

    /** Without a token the server answers 401: login opens and the main screen closes. */
    @Test
    public void unauthorizedOpensLogin() {
        TestSupport.server();
        SpUtils.saveConfig("userToken", "");
        MaLuinCkyAct main = Robolectric.buildActivity(MaLuinCkyAct.class).setup().get();
        assertEquals(LlougciknyAct.class.getName(), nextStarted(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    /**
     * A one-element array lets the lambda store the intent it polls for; it returns null if none
     * starts in time.
     */
    static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        TestSupport.waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** A finger pulls the refresh layout down by 500 px and lets go. */
    static void pullToRefresh(View layout) {
        long t = SystemClock.uptimeMillis();
        // Down at y=100, moves to 350 then 600, and up at 600: a 500 px drag at x=50 with events
        // 20 ms apart.
        float[] ys = {100, 350, 600, 600};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, actions[i], 50, ys[i], 0);
            layout.dispatchTouchEvent(e);
            e.recycle();
        }
    }
}
