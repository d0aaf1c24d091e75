/*
 * Hosts BannerHomeFm in a bare FragmentActivity under Robolectric and checks it against the
 * in-process AppServer. With a signed-in user, the grid fills with four videos and the banner
 * auto-plays. The banner stops while the host is stopped and plays again after it starts. Tapping
 * the second cell starts HolmuecIktyemAct with that video's url, id and name, and a
 * pull-to-refresh empties the grid and requests the video list exactly once more. With the saved
 * userToken emptied, the fragment must start LlougciknyAct and finish its host.
 */
package com.cytedex.pro.fm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.cytedex.pro.R;
import com.cytedex.pro.TestSupport;
import com.cytedex.pro.applib.utils.SpUtils;
import com.cytedex.pro.act.HolmuecIktyemAct;
import com.cytedex.pro.act.LlougciknyAct;
import com.cytedex.pro.utils.ApiUtil;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The home variant (BannerHomeFm) hosted by a plain FragmentActivity. */
@RunWith(RobolectricTestRunner.class)
public class HomeVariantTest extends TestSupport {
    /**
     * Kept so the test can drive pause, stop, start and resume on the same activity that open()
     * built.
     */
    private ActivityController<FragmentActivity> host;

    private FragmentActivity open() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        // commitNow attaches the fragment synchronously, so its views can be looked up as soon as
        // open returns.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new BannerHomeFm()).commitNow();
        return host.get();
    }

    @Test
    public void fillsGridPlaysBannerTapOpensPlayerAndPullReloads() {
        TestSupport.signIn();
        FragmentActivity act = open();
        RecyclerView grid = act.findViewById(R.id.lv_fm_home);
        Banner banner = act.findViewById(R.id.banner_fm_home);
        // Waits for the adapter as well as the server, since the item count below is read from the
        // adapter.
        assertTrue(TestSupport.waitUntil(() -> TestSupport.settled() && grid.getAdapter() != null));
        assertEquals(4, grid.getAdapter().getItemCount());
        assertTrue(banner.isAutoPlaying());
        // Pause comes before stop, in the order the activity lifecycle requires; the banner's
        // autoplay is expected to follow stop and start.
        host.pause().stop();
        assertFalse(banner.isAutoPlaying());
        host.start().resume();
        assertTrue(banner.isAutoPlaying());

        assertTrue(TestSupport.waitUntil(() -> grid.findViewHolderForAdapterPosition(1) != null));
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent play = shadowOf(act).getNextStartedActivity();
        assertEquals(HolmuecIktyemAct.class.getName(), play.getComponent().getClassName());
        // AppServer prefixes each video path with URL_DOMAIN_BASE when it loads its data, hence
        // this detailUrl.
        assertEquals(ApiUtil.URL_DOMAIN_BASE + "static/video/2.mp4", play.getStringExtra("detailUrl"));
        assertEquals("2", play.getStringExtra("videoId"));
        assertEquals("海边日落", play.getStringExtra("name"));

        // Counted before the pull, so the last assertion sees exactly one more list request.
        int before = TestSupport.server().requestCount(HomeTabTest.VIDEOS);
        HomeTabTest.pullToRefresh(act.findViewById(R.id.smartRefresh));
        // The cell is already gone right after the pull, before the new reply has landed.
        assertNull(grid.findViewHolderForAdapterPosition(1));
        assertTrue(TestSupport.waitUntil(() -> TestSupport.settled() && grid.getAdapter().getItemCount() == 4));
        assertEquals(before + 1, TestSupport.server().requestCount(HomeTabTest.VIDEOS));
    }

    @Test
    public void unauthorizedOpensLogin() {
        TestSupport.server();
        SpUtils.saveConfig("userToken", "");
        FragmentActivity act = open();
        assertEquals(LlougciknyAct.class.getName(), HomeTabTest.nextStarted(act).getComponent().getClassName());
        assertTrue(act.isFinishing());
    }
}
