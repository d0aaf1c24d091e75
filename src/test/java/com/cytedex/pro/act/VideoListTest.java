/*
 * Checks the video list screen against the test server. Once signed in, the grid fills and a tap
 * on a cell starts the player with that cell's video URL and id. With an empty saved token, the
 * screen shows the server's refusal as a toast and the grid stays empty.
 */
package com.cytedex.pro.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import com.cytedex.pro.R;
import com.cytedex.pro.TestSupport;
import com.cytedex.pro.applib.utils.SpUtils;
import com.cytedex.pro.utils.ApiUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The video list screen. */
@RunWith(RobolectricTestRunner.class)
public class VideoListTest extends TestSupport {

    @Test
    public void gridFillsAndTapOpensPlayer() {
        TestSupport.signIn();
        VideoListAct list = Robolectric.buildActivity(VideoListAct.class).setup().get();
        GridView grid = list.findViewById(R.id.lv);
        // The list loads asynchronously, so the test polls. Four is the adapter's item count, and
        // more than two laid-out children guarantees that getChildAt(2) exists for the tap below.
        assertTrue(TestSupport.waitUntil(() -> grid.getCount() == 4 && grid.getChildCount() > 2));
        // Position 2 is the third item. With this server data it maps to video id "3" and
        // static/video/3.mp4, so ids run one ahead of positions.
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        Intent play = shadowOf(list).getNextStartedActivity();
        assertEquals(HolmuecIktyemAct.class.getName(), play.getComponent().getClassName());
        assertEquals(ApiUtil.URL_DOMAIN_BASE + "static/video/3.mp4", play.getStringExtra("detailUrl"));
        assertEquals("3", play.getStringExtra("videoId"));
    }

    /** Without a token the server answers 401, which the screen toasts, leaving the grid empty. */
    @Test
    public void refusedListToastsServerMessage() {
        TestSupport.server();
        // The token is blanked before the activity is built, so the screen's first request already
        // goes out without it.
        SpUtils.saveConfig("userToken", "");
        VideoListAct list = Robolectric.buildActivity(VideoListAct.class).setup().get();
        assertTrue(TestSupport.waitUntil(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(0, ((GridView) list.findViewById(R.id.lv)).getCount());
    }
}
