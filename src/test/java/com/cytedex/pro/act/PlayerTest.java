/*
 * Plays a video URL in HolmuecIktyemAct on Robolectric's media player shadow and follows the
 * player through the screen's life: started after setup, a first back press leaving full screen
 * instead of closing, paused on pause and released on destroy. The shadow prepares only sources
 * registered with addMediaInfo, and the create listener captures the shadow of the player the
 * screen makes.
 */
package com.cytedex.pro.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import com.cytedex.pro.R;
import com.cytedex.pro.TestSupport;
import com.cytedex.pro.utils.ApiUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

/** The player plays detailUrl through MediaPlayerManager, and follows the screen's life. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest extends TestSupport {

    @Test
    public void playsUrlBackGoesToManagerPausesAndReleases() {
        String url = ApiUtil.URL_DOMAIN_BASE + "static/video/1.mp4";
        // Registers the URL with a 1000 ms duration and no preparation delay, so the shadow
        // prepares it at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // A one-element array lets the lambda store the shadow, since a lambda can only capture
        // effectively final locals.
        ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> player[0] = shadow);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HolmuecIktyemAct.class)
                .putExtra("detailUrl", url).putExtra("videoId", "1").putExtra("name", "城市夜景");
        ActivityController<HolmuecIktyemAct> controller = Robolectric.buildActivity(HolmuecIktyemAct.class, intent).setup();
        HolmuecIktyemAct act = controller.get();
        assertTrue(TestSupport.waitUntil(() -> player[0].getState() == State.STARTED));
        assertEquals(DataSource.toDataSource(url), player[0].getDataSource());

        ViewGroup video = act.findViewById(R.id.plaluckyyer);
        ViewGroup normalParent = (ViewGroup) video.getParent();
        ((ViewGroup) video.getChildAt(1)).getChildAt(0).performClick();
        act.onBackPressed();
        assertFalse(act.isFinishing());
        assertEquals(normalParent, video.getParent());

        controller.pause();
        assertEquals(State.PAUSED, player[0].getState());
        // Out of full screen, back now closes the screen; stop and destroy must then release the
        // player, leaving it in the END state.
        act.onBackPressed();
        assertTrue(act.isFinishing());
        controller.stop().destroy();
        assertEquals(State.END, player[0].getState());
    }
}
